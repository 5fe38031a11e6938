/*
 * Wires DialogFragmentRoomFinder to its inflated layout. The constructor finds the room-number
 * field and the two buttons, assigns the field into the fragment, and routes button clicks to
 * onCancelButton and onFindRoom. unbind reverses this and may be called only once.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;

public class DialogFragmentRoomFinder_ViewBinding implements Unbinder {
  private DialogFragmentRoomFinder target;

  /**
   * The button views are kept so unbind can remove their click listeners later.
   */
  private View btnCancelView;
  private View btnFindRoomView;

  @UiThread
  public DialogFragmentRoomFinder_ViewBinding(final DialogFragmentRoomFinder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // member in that error.
    view = Utils.findRequiredView(source, R.id.et_room_number, "field 'etRoomNumber'");
    target.etRoomNumber = Utils.castView(view, R.id.et_room_number, "field 'etRoomNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelButton'");
    btnCancelView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap does not run a find or a dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_room, "method 'onFindRoom'");
    btnFindRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindRoom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentRoomFinder target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRoomNumber = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnFindRoomView.setOnClickListener(null);
    btnFindRoomView = null;
  }
}
