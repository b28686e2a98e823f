/*
 * Runs a form screen that collects a user's personal, work and emergency-contact details and posts
 * them to the server. onCreate binds the views and fills seven spinners, each starting with a
 * "请选择" placeholder entry. It also applies an input filter to ten text fields and starts a thread
 * that loads province, city and area names from province.json into three nested, index-aligned
 * lists. Tapping the address field opens a three-level picker over those lists. Tapping submit
 * validates every field, then sends each spinner position minus one together with the trimmed
 * texts in a single POST. Back, from the on-screen button or the hardware key, calls
 * DialogUtils.ShowBackError instead of leaving the screen directly.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.JsonBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.fragment.MineFragment;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.EditTextUtils;
import com.cn.cyrinix.xinyongfu.utils.GetJsonDataUtil;
import com.cn.cyrinix.xinyongfu.utils.RegexUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.SPUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.ContainsEmojiEditText;
import com.cn.cyrinix.xinyongfu.view.SweetAlertDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class PerFectActivity extends BaseActivity implements View.OnClickListener {
    // -------基本信息-------------------------
    @BindView(R.id.marriage_spinner1)
    Spinner marriage_spinner1;
    /**
     * Last position reported by marriage_spinner1's listener. Index 0 is the placeholder, and the
     * int default of 0 matches it before any selection. submit sends this value minus one, so "已婚"
     * at position 2 is sent as "1". The other *_position fields below follow the same scheme for
     * their own spinners.
     */
    private int marriage_position;
    @BindView(R.id.education_spinner2)
    Spinner education_spinner2;
    private int education_position;
    @BindView(R.id.sax_spinner2)
    Spinner sax_spinner2;
    private int sax_spinner2_position;
    @BindView(R.id.tv_bank_address)
    TextView tv_bank_address;
    @BindView(R.id.etHomeAddress)
    ContainsEmojiEditText etHomeAddress;
    @BindView(R.id.et_WorkName)
    ContainsEmojiEditText et_WorkName;
    @BindView(R.id.et_WorkAddress)
    ContainsEmojiEditText et_WorkAddress;
    @BindView(R.id.zhiwei_spinner3)
    Spinner zhiwei_spinner3;
    private int zhiwei_position;
    @BindView(R.id.shouru_spinner4)
    Spinner shouru_spinner4;
    private int shouru_position;
    @BindView(R.id.et_famli_phone)
    ContainsEmojiEditText et_famli_phone;
    @BindView(R.id.et_QQ)
    ContainsEmojiEditText et_QQ;
    @BindView(R.id.et_weixin)
    ContainsEmojiEditText et_weixin;


    @BindView(R.id.et_urgency_people)
    TextView et_urgency_people;
    @BindView(R.id.et_people_name)
    ContainsEmojiEditText et_people_name;
    @BindView(R.id.et_people_phone)
    ContainsEmojiEditText et_people_phone;
    @BindView(R.id.spContentsGuanXi)
    Spinner spContentsGuanXi;
    private int spContentsGuanXi_position;

    @BindView(R.id.et_erPeople_Name)
    ContainsEmojiEditText et_erPeople_Name;
    @BindView(R.id.et_erPeople_phone)
    ContainsEmojiEditText et_erPeople_phone;
    @BindView(R.id.spContentsGuanXi2)
    Spinner spContentsGuanXi2;
    private int spContentsGuanXi2_position;


    @BindView(R.id.tvPreFectSubmit)
    TextView tvPreFectSubmit;
    @BindView(R.id.iv_back)
    RelativeLayout iv_back;


    /**
     * Replaced wholesale by initJsonData on the background thread. showPicker reads it on the UI
     * thread.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Entry i holds the city names of province i in options1Items, in the same order.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Entry i, j holds the area names of city j in province i, with at least one entry per city.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect2);
        // Must run after setContentView, because the views are looked up in the inflated layout.
        // The listener calls below dereference the bound fields, so they must come after this
        // line.
        ButterKnife.bind(this);

        SweetAlertDialog pDialog = new SweetAlertDialog(PerFectActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("请稍后!");
        // Registers this screen with the shared BaseActivity instance.
        BaseActivity.getInstance().addActivity(PerFectActivity.this);

        tv_bank_address.setOnClickListener(this);
        tvPreFectSubmit.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        if (getIntent() != null) {
            // getStringExtra yields null when the launching intent carries no "from" extra.
            from = getIntent().getStringExtra("from");
        }
        //  下拉选择
        initSpinner();

        // Applies EditTextUtils' filter to the ten editable fields. The et_urgency_people TextView
        // is not among them.
        initEditText();

        //解析城市Json，
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Parsing runs off the UI thread. Until it finishes, showPicker's size check makes
                // taps on the address field do nothing.
                initJsonData();//子线程中解析省市区数据
            }
        }).start();
    }

    //禁止输入特殊字符
    private void initEditText() {
        EditTextUtils.setEditTextInhibitInputSpeChat(etHomeAddress);
        EditTextUtils.setEditTextInhibitInputSpeChat(et_WorkName);
        EditTextUtils.setEditTextInhibitInputSpeChat(et_WorkAddress);
        EditTextUtils.setEditTextInhibitInputSpeChat(et_famli_phone);
        EditTextUtils.setEditTextInhibitInputSpeChat(et_QQ);
        EditTextUtils.setEditTextInhibitInputSpeChat(et_weixin);
        EditTextUtils.setEditTextInhibitInputSpeChat(et_people_name);
        EditTextUtils.setEditTextInhibitInputSpeChat(et_people_phone);
        EditTextUtils.setEditTextInhibitInputSpeChat(et_erPeople_Name);
        EditTextUtils.setEditTextInhibitInputSpeChat(et_erPeople_phone);

    }

    /**
     * Each spinner gets a StringAdapter over a list whose first entry is the placeholder, plus a
     * listener that copies the selected position into its field. submit relies on both: the
     * placeholder text for validation, and the stored position for the value sent.
     */
    private void initSpinner() {

        //  第1个   婚姻状态

        List<String> data_list1 = new ArrayList<>();
        // submit compares the selected text with this exact string, so a change here must be made
        // there too.
        data_list1.add("请选择");
        data_list1.add("未婚");
        data_list1.add("已婚");
        data_list1.add("离异");

        StringAdapter spinnerAdapter = new StringAdapter(
                PerFectActivity.this, android.R.layout.simple_spinner_item, data_list1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        marriage_spinner1.setAdapter(spinnerAdapter);

        marriage_spinner1.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view,
                                               int position, long l) {
                        marriage_position = position;
                    }


                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

        // 2  学历

        List<String> data_list2 = new ArrayList<>();
        data_list2.add("请选择");
        data_list2.add("硕士及以上");
        data_list2.add("本科");
        data_list2.add("专科");
        data_list2.add("高中及中专");
        data_list2.add("高中以下");

        StringAdapter myStringAdapter = new StringAdapter(
                PerFectActivity.this, android.R.layout.simple_spinner_item, data_list2);
        myStringAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        education_spinner2.setAdapter(myStringAdapter);

        education_spinner2.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view,
                                               int position, long l) {
                        education_position = position;

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

        // 3 性别
        List<String> data_list3 = new ArrayList<>();
        data_list3.add("请选择");
        // Position 1 "男" is sent as sex "0", and "女" as "1".
        data_list3.add("男");
        data_list3.add("女");

        StringAdapter myStringAdapter3 = new StringAdapter(
                PerFectActivity.this, android.R.layout.simple_spinner_item, data_list3);
        myStringAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sax_spinner2.setAdapter(myStringAdapter3);

        sax_spinner2.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view,
                                               int position, long l) {
                        sax_spinner2_position = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });


        // 4  现任职务

        final List<String> data_list5 = new ArrayList<>();
        data_list5.add("请选择");
        data_list5.add("法人及股东");
        data_list5.add("高级管理人员");
        data_list5.add("中级管理人员");
        data_list5.add("初级管理人员");
        data_list5.add("职工");
        data_list5.add("实习生");
        StringAdapter spinnerAdapter5 = new StringAdapter(
                PerFectActivity.this, android.R.layout.simple_spinner_item, data_list5);
        spinnerAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        zhiwei_spinner3.setAdapter(spinnerAdapter5);

        zhiwei_spinner3.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view,
                                               int position, long l) {
                        zhiwei_position = position;
                        String marriage = data_list5.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
        //  5 月收入

        List<String> data_list4 = new ArrayList<>();
        data_list4.add("请选择");
        // Income positions map the same way: "10000-15000" at position 2 becomes monIncome "1",
        // and "2000以下" at position 7 becomes "6".
        data_list4.add("15000以上");
        data_list4.add("10000-15000");
        data_list4.add("8000-10000");
        data_list4.add("5000-8000");
        data_list4.add("3000-5000");
        data_list4.add("2000-3000");
        data_list4.add("2000以下");


        StringAdapter myStringAdapter4 = new StringAdapter(
                PerFectActivity.this, android.R.layout.simple_spinner_item, data_list4);
        myStringAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shouru_spinner4.setAdapter(myStringAdapter4);

        shouru_spinner4.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view,
                                               int position, long l) {
                        shouru_position = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

        //  6  第一联系人-关系

        List<String> data_list6 = new ArrayList<>();
        data_list6.add("请选择");
        data_list6.add("父母");
        data_list6.add("夫妻");
        data_list6.add("兄弟姐妹");
        data_list6.add("同事");
        data_list6.add("朋友");
        data_list6.add("其他");

        StringAdapter myStringAdapter6 = new StringAdapter(
                PerFectActivity.this, android.R.layout.simple_spinner_item, data_list6);
        myStringAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spContentsGuanXi.setAdapter(myStringAdapter6);

        spContentsGuanXi.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view,
                                               int position, long l) {
                        spContentsGuanXi_position = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

        // 7 第二联系人-关系

        List<String> data_list7 = new ArrayList<>();
        data_list7.add("请选择");
        data_list7.add("父母");
        data_list7.add("夫妻");
        data_list7.add("兄弟姐妹");
        data_list7.add("同事");
        data_list7.add("朋友");
        data_list7.add("其他");

        StringAdapter myStringAdapter7 = new StringAdapter(
                PerFectActivity.this, android.R.layout.simple_spinner_item, data_list6);
        myStringAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spContentsGuanXi2.setAdapter(myStringAdapter6);

        spContentsGuanXi2.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view,
                                               int position, long l) {
                        spContentsGuanXi2_position = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });


    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Only the three views registered in onCreate use this listener.
        switch (v.getId()) {
            // 选择户籍省市区
            case R.id.tv_bank_address:
                // Hides the soft keyboard first so it does not cover the picker that opens next.
                closeKeyboard();
                showPicker();
                break;
            // 提交资料
            case R.id.tvPreFectSubmit:
                submit();
                break;
            case R.id.iv_back:
                showMyDialog();
                break;
        }
    }

    private void submit() {
        // The casts hold because every spinner is backed by a StringAdapter of Strings. The texts
        // are used only to check for the placeholder; the values sent come from the position
        // fields.
        String mSpinnerText0 = (String) marriage_spinner1.getSelectedItem();
        String mSpinnerText1 = (String) education_spinner2.getSelectedItem();
        String stringWork = (String) zhiwei_spinner3.getSelectedItem();
        String stringIncome = (String) shouru_spinner4.getSelectedItem();
        String stringContentsGuanXi = (String) spContentsGuanXi.getSelectedItem();
        String stringContentsGuanXi2 = (String) spContentsGuanXi2.getSelectedItem();
        String sexString = (String) sax_spinner2.getSelectedItem();
        // The checks are OR-ed, so one placeholder spinner or one blank trimmed field is enough to
        // show the single "fill in everything" dialog. The address text counts too, and it is only
        // filled by the picker.
        if (mSpinnerText0.equals("请选择") || mSpinnerText1.equals("请选择") ||
                stringWork.equals("请选择") || stringIncome.equals("请选择") || stringContentsGuanXi.equals("请选择") ||
                stringContentsGuanXi2.equals("请选择") || sexString.equals("请选择")  ||
                TextUtils.isEmpty(tv_bank_address.getText().toString().trim()) ||
                TextUtils.isEmpty(etHomeAddress.getText().toString().trim()) ||
                TextUtils.isEmpty(et_WorkName.getText().toString().trim()) ||
                TextUtils.isEmpty(et_WorkAddress.getText().toString().trim()) ||
                TextUtils.isEmpty(et_famli_phone.getText().toString().trim()) ||
                TextUtils.isEmpty(et_QQ.getText().toString().trim()) ||
                TextUtils.isEmpty(et_weixin.getText().toString().trim()) ||
                TextUtils.isEmpty(et_people_name.getText().toString().trim()) ||
                TextUtils.isEmpty(et_people_phone.getText().toString().trim()) ||
                TextUtils.isEmpty(et_erPeople_Name.getText().toString().trim()) ||
                TextUtils.isEmpty(et_erPeople_phone.getText().toString().trim())
                ) {
            DialogUtils.dialogWaringOne(PerFectActivity.this, "请填写全部资料!", "确定", new DialogButtonListener() {
                @Override
                public void button(Dialog dialog) {
                    dialog.dismiss();

                }
            });
        } else {
            // Format checks run only after the completeness check and stop at the first failure.
            // The order is: work phone through checkPhone, then the first and second contact
            // through checkMobile. Each early return leaves the button enabled.
            if (RegexUtils.checkPhone(et_famli_phone.getText().toString().trim()) == false) {
                ToastUtils.showShortToastForCenter(PerFectActivity.this, "请输入正确的固定电话");
                return;
            }
            //手机号判断
            if (RegexUtils.checkMobile(et_people_phone.getText().toString().trim()) == false) {
                ToastUtils.showShortToastForCenter(PerFectActivity.this, "请输入正确的手机号");
                return;
            }

            //手机号判断
            if (RegexUtils.checkMobile(et_erPeople_phone.getText().toString().trim()) == false) {
                ToastUtils.showShortToastForCenter(PerFectActivity.this, "请输入正确的手机号");
                return;
            }

            // Disabled so repeated taps cannot send duplicate requests. onSuccess turns it back
            // on.
            tvPreFectSubmit.setEnabled(false);
            DialogUtils.showDialogForLoading(PerFectActivity.this, "正在提交,请稍后");
            // TreeMap keeps the parameters ordered by key.
            TreeMap<String, String> infoPairs = new TreeMap<>();
            // User id and tx come from values held by MyApplication, not from the form.
            infoPairs.put("userid", MyApplication.getUserId_2());
            infoPairs.put("tx", MyApplication.getTx());
            // The minus one undoes the placeholder offset. Validation has ruled out position 0, so
            // every sent index is 0 or more.
            infoPairs.put("marriage", "" + (marriage_position - 1));    //  婚姻
            infoPairs.put("area", tv_bank_address.getText().toString().trim());
            infoPairs.put("qq", et_QQ.getText().toString().trim());
            infoPairs.put("wechat", et_weixin.getText().toString().trim());

            infoPairs.put("address", etHomeAddress.getText().toString().trim());
            infoPairs.put("eduLevel", "" + (education_position - 1));
            infoPairs.put("workUnit", et_WorkName.getText().toString().trim());
            infoPairs.put("position", "" + (zhiwei_position - 1));
            infoPairs.put("monIncome", "" + (shouru_position - 1));
            infoPairs.put("workaddress", et_WorkAddress.getText().toString().trim());

            infoPairs.put("workphone", et_famli_phone.getText().toString().trim());
            infoPairs.put("linkname1", et_people_name.getText().toString().trim());       // 第一联系人名字
            infoPairs.put("linkphone1", et_people_phone.getText().toString().trim());       // 第一联系人手机号
            infoPairs.put("linkRelation1", "" + (spContentsGuanXi_position - 1));


            infoPairs.put("linkname2", et_erPeople_Name.getText().toString().trim());       // 第二联系人名字
            infoPairs.put("linkphone2", et_erPeople_phone.getText().toString().trim());       // 第二联系人手机号
            infoPairs.put("linkRelation2", "" + (spContentsGuanXi2_position - 1));

            infoPairs.put("sex", "" + (sax_spinner2_position - 1));



            // The full URL is the UrlTestBean.TestUrl base plus this path, and this activity is
            // passed as the context.
            RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/home/applyMoney/completeUserInfos.do", this, infoPairs, new RequestResultListener() {
                @Override
                public void onSuccess(String result, int id, Response response) {
                    // Runs for every response code: the button is re-enabled and the loading
                    // dialog closed before the code is examined.
                    tvPreFectSubmit.setEnabled(true);
                    DialogUtils.stopDialogShow(PerFectActivity.this);
                    if (response.code() == 200) {
                        // The score 4 is kept both in MyApplication and, through SPUtils, under
                        // the key "CreditScore".
                        MyApplication.setCreditScore(4);
                        SPUtils.put(PerFectActivity.this,"CreditScore",4);
                        //通知我的页面刷新
                        if (MineFragment.instence != null) {
                            if (MineFragment.instence.handler != null) {
                                MineFragment.instence.handler.sendEmptyMessage(1);
                            }
                        }
                        // finish runs only when the user taps the dialog button, so the screen
                        // stays open behind the success message.
                        DialogUtils.dialogSuccessOne(PerFectActivity.this, "资料已成功提交审核，\n请耐心等待1-3个工作日", "确定", new DialogButtonListener() {
                            @Override
                            public void button(Dialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        // 完成
                        MobclickAgent.onEvent(PerFectActivity.this, "white_info");

                    } else if (response.code() == 201) {
                        ToastUtils.showShortToastForCenter(PerFectActivity.this, "上传失败");
                    } else {
                        ToastUtils.showShortToastForCenter(PerFectActivity.this, "请检查网络链接");
                    }
                }
            });

        }

    }

    private void closeKeyboard() {
        // peekDecorView returns null if the window's decor view has not been created, and in that
        // case there is nothing to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 地址选择器
     */
    private void showPicker() {
        // initJsonData fills the lists on a background thread; until every province has its cities
        // and areas, a tap opens nothing.
        if (options1Items.isEmpty() || options3Items.size() < options1Items.size()) {
            return;
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(PerFectActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getName() +
                        options2Items.get(options1).get(option2) +
                        options3Items.get(options1).get(option2).get(options3);
                tv_bank_address.setText(tx);
            }
        }).setTitleText("请填写户籍地址").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // The three lists must be index-aligned, which initJsonData guarantees by adding one city
        // list and one area list per province.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        // Reads the asset as text; parse turns it into one JsonBean per province.
        String JJson = GetJsonDataUtil.getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parse(JJson);
        // Assigned before the loop fills the other two lists. That is why showPicker compares
        // options3Items' size against this list, not just checking it for emptiness.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {   //遍历所有省份数据
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            // For each city, one area list is built. A city with no areas gets [""], so its index
            // j still exists in options3Items when the picker selects it.
            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {          //遍历该省份的所有城市数据
                String CityName = jsonBean.get(i).getCityList().get(j).getName();
                CityList.add(CityName);   //添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();

                //如果无地区数据，建议添加空字符串，防止数据错位
                if (jsonBean.get(i).getCityList().get(j).getArea() == null || jsonBean.get(i).getCityList().get(j).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int k = 0; k < jsonBean.get(i).getCityList().get(j).getArea().size(); k++) {    //该城市下的所有地区数据
                        String AreaName = jsonBean.get(i).getCityList().get(j).getArea().get(k);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            // Both lists gain their entry for province i only after all its cities are done, so
            // options3Items' size counts fully built provinces.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    private ArrayList<JsonBean> parse(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // The text must be a top-level JSON array. Each element is re-serialized and mapped by
            // Gson onto JsonBean.
            JSONArray data = new JSONArray(result);
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detail;
    }

    //物理返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same dialog as the on-screen back button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showMyDialog();
        }
        // Returning true marks every key event as handled, so the default back behavior of
        // finishing the activity does not run.
        return true;
    }

    private void showMyDialog() {
        DialogUtils.ShowBackError(PerFectActivity.this);
    }

    /**
     * 自定义下拉框样式1
     */
    private class StringAdapter extends ArrayAdapter<String> {
        /**
         * Keeps the list passed to the constructor, replacing this initial empty one. getMyView
         * reads rows from it by position.
         */
        List<String> items = new ArrayList<>();
        Context context;

        public StringAdapter(Context ctx, int txtViewResourceId, List<String> objects) {
            super(ctx, txtViewResourceId, objects);
            items = objects;
            context = ctx;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            // Drop-down rows reuse the same row builder but skip the centering that getView adds.
            return getMyView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            // getView draws the closed spinner. Only that view's text is centered.
            View view = getMyView(pos, cnvtView, prnt);
            // 选中项居中显示
            ((TextView) view.findViewById(android.R.id.text1)).setGravity(Gravity.CENTER);
            return view;
        }

        public View getMyView(int pos, View cnvtView, ViewGroup prnt) {
            // Inflates simple_spinner_item only when no recycled view is offered, so scrolling
            // reuses rows.
            if (cnvtView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                cnvtView = inflater.inflate(android.R.layout.simple_spinner_item, prnt, false);
            }
            final TextView txt = (TextView) cnvtView.findViewById(android.R.id.text1);
            txt.setText(items.get(pos));
            // TextView.setTextSize(float) uses sp units, so rows are 14sp in both the closed and
            // drop-down views.
            txt.setTextSize(14);  //设置大小
            return cnvtView;
        }
    }


}
