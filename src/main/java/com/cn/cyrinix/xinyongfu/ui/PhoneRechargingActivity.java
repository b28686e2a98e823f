/*
 * Shows a grid of phone-recharge amounts, each cell holding an amount label and a sale-price
 * label. getData pairs two parallel arrays by index into maps, which a SimpleAdapter binds into
 * the item_phone layout. Only the back icon acts on a click. The phone-number row and grid item
 * taps are registered, but their handlers take no action.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.cn.cyrinix.xinyongfu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneRechargingActivity extends BaseActivity implements View.OnClickListener {

    private GridView gview;
    //充值面额
    private String[] icon = {"30元", "50元", "100元", "200", "300元", "500"};
    //面额下的售价文字
    private String[] iconName = {"售价29.97元", "售价49.88元", "售价99.65元", "售价199.80元", "售价299.70元", "售价499.5元"};
    //存放的数据
    private List<Map<String, Object>> data_list;
    //适配器
    private SimpleAdapter sim_adapter;
    private ImageView iv_back;


    private RelativeLayout phoneRecharging_rl_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_recharging);
        BaseActivity.getInstance().addActivity(this);
        //获取控件
        gview = (GridView) findViewById(R.id.gview);
        iv_back = (ImageView) findViewById(R.id.iv_back);//返回
        phoneRecharging_rl_number = (RelativeLayout) findViewById(R.id.phoneRecharging_rl_number);//手机号
        //新建List
        data_list = new ArrayList<Map<String, Object>>();
        //获取数据
        getData();
        //新建适配器
        String[] from = {"image", "text"};
        // from and to pair by position: "image" fills R.id.image and "text" fills R.id.text.
        int[] to = {R.id.image, R.id.text};
        sim_adapter = new SimpleAdapter(this, data_list, R.layout.item_phone, from, to);
        //配置适配器
        gview.setAdapter(sim_adapter);
        iv_back.setOnClickListener(this);
        phoneRecharging_rl_number.setOnClickListener(this);

        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    //新建一个获取数据的方法
    public List<Map<String, Object>> getData() {
        //cion和iconName的长度是相同的，这里任选其一都可以
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            data_list.add(map);
        }
        return data_list;
    }

    @Override
    public void onClick(View view) {
            // Clicks from phoneRecharging_rl_number also arrive here but match no branch.
            if(view.getId()==R.id.iv_back){
                finish();
            }
    }
}
