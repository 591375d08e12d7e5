package cn.tormerio.base.views;

/**
 * The same as DialogButtonListener, under the name that some screens use.
 */
public interface DialogBtClickListener extends DialogButtonListener {
}
