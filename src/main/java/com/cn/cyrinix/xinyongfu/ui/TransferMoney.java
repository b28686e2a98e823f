/*
 * Shows the user's transfer records. Setup happens in onCreate, which creates the list view, the
 * network helper and the shared Gson instance and then calls setData. setData posts one signed
 * request for the user's money bill, and its callback parses the JSON reply with Gson. The
 * callback fills the ListView with only the entries whose type is 5 or 6. Short replies are shown
 * as a toast instead of being parsed as a bill.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.TransferAdapter;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.BillDayMaoneyMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserMoneyBillBean;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class TransferMoney extends BaseActivity {
	/**
	 * Request parameters; serialized to JSON once and used both as wParam and inside the
	 * signature.
	 */
	private UserMoneyBillBean umbb;
	private ListView lv_bill_day_money;
	private NetWorkUtils NWUtils;
	private Request<String> request;
	private Gson gson;
	private com.cn.cyrinix.xinyongfu.bean.messageBean.BillDayMaoneyMessageBean BDMMB;
	private ListView list;
	/**
	 * Nothing here changes page or rows, so only the first page of up to 100 rows is ever
	 * requested, sent as strings.
	 */
	private int page = 1;
	private int rows = 100;
	private TransferAdapter transferAdapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trans_money);
		BaseActivity.getInstance().addActivity(this);
		initActionBar(-1,"转账记录",-1);
		lv_bill_day_money = (ListView) findViewById(R.id.lv_bill_day_money);
		NWUtils= NetWorkUtils.GetInstance();
		gson=new Gson();
		// Must come after NWUtils and gson are assigned, because setData and its callback use
		// both.
		setData();
	}

	/**
	 * 设置数据请求等
	 */
	private void setData() {
		umbb = new UserMoneyBillBean();
		umbb.userid = UserId.getUserId(this);
		umbb.page = page+"";
		umbb.rows = rows+"";
		// 获取url
		request = NWUtils.PostString(UrlTestBean.TestUrl, getApplication());
		// 动作
		request.add("wAction", WActionBean.UserMoneyBill);
		// 参数
		Gson g = new Gson();
		// The same string goes into wParam and into the signature, so it must not be rebuilt
		// between the two uses.
		String um = g.toJson(umbb);
		request.add("wParam", um);
		// 签名
		String wSign = Md5Utils.encode(WActionBean.UserMoneyBill+ um+ "1" + WActionBean.Md5).toUpperCase();
		request.add("wSign", wSign);
		NWUtils.StartRequest(request, new OnResponseListener() {
			public ErrorBean errorBean;

			@Override
			public void onSucceed(int what, Response response) {
				String result = response.get().toString();             // 请求成功返回数据
				// Replies shorter than 100 characters are treated as a status or error message
				// rather than a bill list.
				if (result.length() < 100) {
					if(response.get().toString().length()==47){    // 长度为47表示没有账单
						Toast.makeText(TransferMoney.this,"没有账单",Toast.LENGTH_SHORT).show();
						return;
					}
					errorBean=gson.fromJson(response.get().toString(),ErrorBean.class);
					// The first two characters of the error message are dropped before it is
					// shown.
					String msg = errorBean.getErrorMsg().substring(2, errorBean.getErrorMsg().length());    // 错误消息
					Toast.makeText(TransferMoney.this, msg, Toast.LENGTH_SHORT).show();
					return;
				} else {
					BDMMB =gson.fromJson(response.get().toString(),BillDayMaoneyMessageBean.class);  // 解析返回的数据
					List<BillDayMaoneyMessageBean.UserfundetailsBean> list=new ArrayList<BillDayMaoneyMessageBean.UserfundetailsBean>();          //是转账的保存到集合中
					// For any other process id nothing is added and no adapter is set, so the list
					// stays as it was.
					if("0".equals(BDMMB.getProcessId())){               // 0表示请求成功
						for(int i=0;i<BDMMB.getUserfundetails().size();i++){    //循环遍历,把是转账的筛选出来
							// Only entries with type 5 or 6 are kept for display.
							if(BDMMB.getUserfundetails().get(i).getType()==5||BDMMB.getUserfundetails().get(i).getType()==6){
								list.add(BDMMB.getUserfundetails().get(i));
								lv_bill_day_money.postInvalidate();
							}
						}
						// A new adapter is built on the filtered list on each successful reply.
						transferAdapter=new TransferAdapter(TransferMoney.this,list); //创建适配器
						lv_bill_day_money.setAdapter(transferAdapter);     // 为listview 设置适配器
					}
				}
			}

			@Override
			public void onStart(int what) {

			}

			@Override
			public void onFinish(int what) {

			}

			// Failed requests are ignored, so the user sees no message and an empty list.
			@Override
			public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

			}
		});
	}

	protected void onPause(){
		super.onPause();
	}

	protected void onDestroy(){
		// Stops any dialog DialogUtils shows for this activity before it is destroyed.
		DialogUtils.stopDialogShow(this);
		super.onDestroy();
	}

}
