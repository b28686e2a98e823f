/*
 * Connects the fragment's layout views to its fields and later disconnects them. bind looks up
 * each required id in the source through the Finder, casts the view to the field's declared type
 * and assigns it to the target. For my_information it also keeps the view in the unbinder and
 * installs a click listener that calls onViewClicked. bind creates the unbinder first, through the
 * overridable createUnbinder, and returns it. Calling unbind on it nulls the same fields and
 * removes that listener; a second call throws.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

// Generated code from Butter Knife. Do not modify!
public class MineFragment$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.fragment.MineFragment> implements ViewBinder<T> {
  /**
   * findRequiredView raises an error when the id is missing from the source, and the quoted
   * description names the field in that message, so every view listed here must exist in the
   * inflated layout.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvSetting = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'"), R.id.tv_setting, "field 'tvSetting'");
    target.llTitle = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    target.touxiang = (ImageView) finder.castView(finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'"), R.id.touxiang, "field 'touxiang'");
    target.nameApprove = (TextView) finder.castView(finder.findRequiredView(source, R.id.name_approve, "field 'nameApprove'"), R.id.name_approve, "field 'nameApprove'");
    target.tvPhoneNumber = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'"), R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    target.tvIdentification = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_identification, "field 'tvIdentification'"), R.id.tv_identification, "field 'tvIdentification'");
    target.mineRlAttestation = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.mine_rl_attestation, "field 'mineRlAttestation'"), R.id.mine_rl_attestation, "field 'mineRlAttestation'");
    target.mineRlCard = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.mine_rl_card, "field 'mineRlCard'"), R.id.mine_rl_card, "field 'mineRlCard'");
    target.mineLlTransactionDetail = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.mine_ll_transaction_detail, "field 'mineLlTransactionDetail'"), R.id.mine_ll_transaction_detail, "field 'mineLlTransactionDetail'");
    target.mineRlAccount = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.mine_rl_account, "field 'mineRlAccount'"), R.id.mine_rl_account, "field 'mineRlAccount'");
    target.generalassets = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.generalassets, "field 'generalassets'"), R.id.generalassets, "field 'generalassets'");
    target.llServicecenter = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_servicecenter, "field 'llServicecenter'"), R.id.ll_servicecenter, "field 'llServicecenter'");
    // my_information is kept in a local because the same view is needed three times: cast into the
    // field, stored in the unbinder, and given a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.my_information, "field 'myInformation' and method 'onViewClicked'");
    target.myInformation = (RelativeLayout) finder.castView(view, R.id.my_information, "field 'myInformation'");
    // Stored in the unbinder so unbind can still reach the view to detach its listener,
    // independent of the target's field.
    unbinder.myInformationView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llMyCollect = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_my_collect, "field 'llMyCollect'"), R.id.ll_my_collect, "field 'llMyCollect'");
    target.myShare = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.my_share, "field 'myShare'"), R.id.my_share, "field 'myShare'");
    target.mineInfoIdentification = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.mine_info_identification, "field 'mineInfoIdentification'"), R.id.mine_info_identification, "field 'mineInfoIdentification'");
    target.tvApplyAmount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_apply_amount, "field 'tvApplyAmount'"), R.id.tv_apply_amount, "field 'tvApplyAmount'");
    target.myCardBag = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.my_Card_bag, "field 'myCardBag'"), R.id.my_Card_bag, "field 'myCardBag'");
    target.myComment = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.my_Comment, "field 'myComment'"), R.id.my_Comment, "field 'myComment'");
    return unbinder;
  }

  /**
   * Subclass binders can override this hook to return an unbinder that clears extra fields of
   * their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment until unbind is called, then drops it so the unbinder no longer
   * references it.
   */
  protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.fragment.MineFragment> implements Unbinder {
    private T target;

    /**
     * Package-private so bind can fill it in directly after creating the unbinder.
     */
    View myInformationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override public final void unbind() {
      // A null target means unbind already ran; repeating it is treated as an error instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared through the target before the reference is dropped; reversing these two
      // steps would pass null into unbind(T).
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvSetting = null;
      target.llTitle = null;
      target.touxiang = null;
      target.nameApprove = null;
      target.tvPhoneNumber = null;
      target.tvIdentification = null;
      target.mineRlAttestation = null;
      target.mineRlCard = null;
      target.mineLlTransactionDetail = null;
      target.mineRlAccount = null;
      target.generalassets = null;
      target.llServicecenter = null;
      // The listener is removed through the stored view, not target.myInformation, and before that
      // field is nulled on the next line.
      myInformationView.setOnClickListener(null);
      target.myInformation = null;
      target.llMyCollect = null;
      target.myShare = null;
      target.mineInfoIdentification = null;
      target.tvApplyAmount = null;
      target.myCardBag = null;
      target.myComment = null;
    }
  }
}
