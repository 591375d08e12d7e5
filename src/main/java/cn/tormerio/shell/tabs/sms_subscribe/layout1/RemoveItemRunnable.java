/*
 * Removal of the message at position when run: it deletes the message by id through the fragment,
 * drops it from messages and refreshes the adapter.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

final class RemoveItemRunnable
  implements Runnable
{
  final SMS_Subscribe_BaseShowSMSSubscribe_Fragment fragment;
  private final int position;

  RemoveItemRunnable(SMS_Subscribe_BaseShowSMSSubscribe_Fragment fragment, int position)
  {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public final void run()
  {
    // The id is read before remove(), because removal shifts every later item down one index.
    SMS_Subscribe_BaseShowSMSSubscribe_Fragment.deleteMessageById(this.fragment, this.fragment.messages.get(this.position).getId());
    this.fragment.messages.remove(this.position);
    this.fragment.adapter.notifyDataSetChanged();
  }
}
