/*
 * Connects the view fields of PerFectActivity to the views in its layout, and later clears them.
 * bind finds each required id through the given Finder, casts the view to the field's type and
 * stores it in the target. It then returns an InnerUnbinder that holds the same target. Calling
 * unbind on that object sets all 21 view fields back to null and drops the target, so each
 * unbinder works only once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.view.ContainsEmojiEditText;

public class PerFectActivity$$ViewBinder<T extends PerFectActivity> implements ViewBinder<T> {
  /**
   * Builds the unbinder before touching any field, then fills the fields one by one in a fixed
   * order. If an id is absent from source, or a view has the wrong type, the call throws with the
   * quoted field description and the fields after it stay unset.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView looks the id up in source and fails instead of returning null. castView
    // converts the result to the type of the field it is assigned to, here a Spinner.
    target.marriage_spinner1 = finder.castView(finder.findRequiredView(source, R.id.marriage_spinner1, "field 'marriage_spinner1'"), R.id.marriage_spinner1, "field 'marriage_spinner1'");
    target.education_spinner2 = finder.castView(finder.findRequiredView(source, R.id.education_spinner2, "field 'education_spinner2'"), R.id.education_spinner2, "field 'education_spinner2'");
    target.tv_bank_address = finder.castView(finder.findRequiredView(source, R.id.tv_bank_address, "field 'tv_bank_address'"), R.id.tv_bank_address, "field 'tv_bank_address'");
    target.etHomeAddress = finder.castView(finder.findRequiredView(source, R.id.etHomeAddress, "field 'etHomeAddress'"), R.id.etHomeAddress, "field 'etHomeAddress'");
    target.et_WorkName = finder.castView(finder.findRequiredView(source, R.id.et_WorkName, "field 'et_WorkName'"), R.id.et_WorkName, "field 'et_WorkName'");
    target.et_WorkAddress = finder.castView(finder.findRequiredView(source, R.id.et_WorkAddress, "field 'et_WorkAddress'"), R.id.et_WorkAddress, "field 'et_WorkAddress'");
    target.zhiwei_spinner3 = finder.castView(finder.findRequiredView(source, R.id.zhiwei_spinner3, "field 'zhiwei_spinner3'"), R.id.zhiwei_spinner3, "field 'zhiwei_spinner3'");
    target.shouru_spinner4 = finder.castView(finder.findRequiredView(source, R.id.shouru_spinner4, "field 'shouru_spinner4'"), R.id.shouru_spinner4, "field 'shouru_spinner4'");
    target.et_famli_phone = finder.castView(finder.findRequiredView(source, R.id.et_famli_phone, "field 'et_famli_phone'"), R.id.et_famli_phone, "field 'et_famli_phone'");
    target.et_QQ = finder.castView(finder.findRequiredView(source, R.id.et_QQ, "field 'et_QQ'"), R.id.et_QQ, "field 'et_QQ'");
    target.et_weixin = finder.castView(finder.findRequiredView(source, R.id.et_weixin, "field 'et_weixin'"), R.id.et_weixin, "field 'et_weixin'");
    target.et_urgency_people = finder.castView(finder.findRequiredView(source, R.id.et_urgency_people, "field 'et_urgency_people'"), R.id.et_urgency_people, "field 'et_urgency_people'");
    target.et_people_name = finder.castView(finder.findRequiredView(source, R.id.et_people_name, "field 'et_people_name'"), R.id.et_people_name, "field 'et_people_name'");
    target.et_people_phone = finder.castView(finder.findRequiredView(source, R.id.et_people_phone, "field 'et_people_phone'"), R.id.et_people_phone, "field 'et_people_phone'");
    target.spContentsGuanXi = finder.castView(finder.findRequiredView(source, R.id.spContentsGuanXi, "field 'spContentsGuanXi'"), R.id.spContentsGuanXi, "field 'spContentsGuanXi'");
    target.et_erPeople_Name = finder.castView(finder.findRequiredView(source, R.id.et_erPeople_Name, "field 'et_erPeople_Name'"), R.id.et_erPeople_Name, "field 'et_erPeople_Name'");
    target.et_erPeople_phone = finder.castView(finder.findRequiredView(source, R.id.et_erPeople_phone, "field 'et_erPeople_phone'"), R.id.et_erPeople_phone, "field 'et_erPeople_phone'");
    target.spContentsGuanXi2 = finder.castView(finder.findRequiredView(source, R.id.spContentsGuanXi2, "field 'spContentsGuanXi2'"), R.id.spContentsGuanXi2, "field 'spContentsGuanXi2'");
    target.tvPreFectSubmit = finder.castView(finder.findRequiredView(source, R.id.tvPreFectSubmit, "field 'tvPreFectSubmit'"), R.id.tvPreFectSubmit, "field 'tvPreFectSubmit'");
    target.sax_spinner2 = finder.castView(finder.findRequiredView(source, R.id.sax_spinner2, "field 'sax_spinner2'"), R.id.sax_spinner2, "field 'sax_spinner2'");
    target.iv_back = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    return unbinder;
  }

  /**
   * Protected factory for the object bind returns, so a subclass can return its own InnerUnbinder
   * subtype that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity until unbind runs. The target field doubles as the "still bound"
   * flag.
   */
  protected static class InnerUnbinder<T extends PerFectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and arms the check above for any repeat call.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the views can be garbage collected with the
     * layout. A subclass overriding this should call super to clear these too.
     */
    protected void unbind(T target) {
      target.marriage_spinner1 = null;
      target.education_spinner2 = null;
      target.tv_bank_address = null;
      target.etHomeAddress = null;
      target.et_WorkName = null;
      target.et_WorkAddress = null;
      target.zhiwei_spinner3 = null;
      target.shouru_spinner4 = null;
      target.et_famli_phone = null;
      target.et_QQ = null;
      target.et_weixin = null;
      target.et_urgency_people = null;
      target.et_people_name = null;
      target.et_people_phone = null;
      target.spContentsGuanXi = null;
      target.et_erPeople_Name = null;
      target.et_erPeople_phone = null;
      target.spContentsGuanXi2 = null;
      target.tvPreFectSubmit = null;
      target.sax_spinner2 = null;
      target.iv_back = null;
    }
  }
}
