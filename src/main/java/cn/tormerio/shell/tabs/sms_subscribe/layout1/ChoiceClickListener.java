/*
 * Handles the shop-choice dialog. Clicking a row remembers that branch name; the positive button
 * writes the remembered name into shopText and closes the dialog; the negative button closes it
 * with no change.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.content.DialogInterface;

final class ChoiceClickListener
  implements DialogInterface.OnClickListener
{
  private String selectedText;
  final SMS_SubscribeLayout1Fragment fragment;
  private int selectedIndex;

  ChoiceClickListener(SMS_SubscribeLayout1Fragment fragment)
  {
    this.fragment = fragment;
    this.selectedIndex = 0;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // selectedIndex takes every value of which, button ids included, so after a button press it
    // holds a negative number.
    this.selectedIndex = which;
    // Values of 0 and up are row indexes into branchNames; the negative values are button ids.
    if (which >= 0)
    {
      this.selectedText = this.fragment.branchNames[which];
    }
    else if (which == DialogInterface.BUTTON_POSITIVE)
    {
      // If the positive button is pressed before any row click, selectedText is still null here.
      this.fragment.shopText.setText(this.selectedText);
      dialog.cancel();
    }
    else if (which == DialogInterface.BUTTON_NEGATIVE)
    {
      dialog.cancel();
    }
  }
}
