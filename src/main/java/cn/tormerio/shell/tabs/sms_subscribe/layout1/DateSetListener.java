/*
 * Writes the date chosen in the fragment's date picker into selectedYear, selectedMonth and
 * selectedDay, shows it in dateText as year-month-day, and then closes datePickerDialog.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final SMS_SubscribeLayout1Fragment fragment;

  DateSetListener(SMS_SubscribeLayout1Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth)
  {
    // DatePicker months start at 0
    int month = monthOfYear + 1;
    // Month and day are padded to two digits. For example, monthOfYear 8 gives month 9, which is
    // stored as "09", while dayOfMonth 15 stays "15". The year is not padded.
    if (month < 10)
    {
      this.fragment.selectedMonth = new StringBuffer("0").append(month).toString();
    }
    else
    {
      this.fragment.selectedMonth = String.valueOf(month);
    }
    if (dayOfMonth < 10)
    {
      this.fragment.selectedDay = new StringBuffer("0").append(dayOfMonth).toString();
    }
    else
    {
      this.fragment.selectedDay = String.valueOf(dayOfMonth);
    }
    this.fragment.selectedYear = String.valueOf(year);
    this.fragment.dateText.setText(this.fragment.selectedYear + "-" + this.fragment.selectedMonth + "-" + this.fragment.selectedDay);
    this.fragment.datePickerDialog.cancel();
  }
}
