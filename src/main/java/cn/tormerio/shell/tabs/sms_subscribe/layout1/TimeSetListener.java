/*
 * Writes the time chosen in the fragment's time picker into selectedHour and selectedMinute, shows
 * it in timeText as hours:minutes:00, and then closes timePickerDialog.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TimeSetListener
  implements TimePickerDialog.OnTimeSetListener
{
  final SMS_SubscribeLayout1Fragment fragment;

  TimeSetListener(SMS_SubscribeLayout1Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onTimeSet(TimePicker picker, int hourOfDay, int minute)
  {
    // Both values are padded to two digits. For example, hourOfDay 7 and minute 5 show as
    // "07:05:00"; the seconds are always "00".
    if (hourOfDay < 10)
    {
      this.fragment.selectedHour = new StringBuffer("0").append(hourOfDay).toString();
    }
    else
    {
      this.fragment.selectedHour = String.valueOf(hourOfDay);
    }
    if (minute < 10)
    {
      this.fragment.selectedMinute = new StringBuffer("0").append(minute).toString();
    }
    else
    {
      this.fragment.selectedMinute = String.valueOf(minute);
    }
    this.fragment.timeText.setText(this.fragment.selectedHour + ":" + this.fragment.selectedMinute + ":00");
    this.fragment.timePickerDialog.cancel();
  }
}
