/*
 * Activity that exercises the DianJin platform: it initializes the SDK, listens for activation
 * rewards and offer-wall start and end, and adds a banner to the layout's container. Its buttons
 * open the offer wall, query the balance and spend an entered amount. Each platform result comes
 * back through a listener whose response code selects a toast or, for the balance, text in the
 * message view. Back asks for confirmation before ending the process, and onDestroy releases the
 * platform.
 */
package com.nd.dianjin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.listener.OfferWallStateListener;
import com.nd.dianjin.utility.BannerColorConfig;
import com.nd.dianjin.webservice.WebServiceListener;
import com.openfeint.api.R;

public class DianJinDemo extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Initialization and the activation listener come before any other DianJinPlatform call in
		// this method.
		DianJinPlatform.initialize(this,0, "YOUR_APP_KEY");
		DianJinPlatform.setAppActivatedListener(new AppActivatedListener()
		{
			@Override
			public void onAppActivatedResponse(int responseCode, Float money) 
			{			
				// Code 7 reports the reward amount, 8 reports zero, and any other code shows an
				// error toast.
				switch (responseCode)
				{
					case 7:
						Toast.makeText(DianJinDemo.this, "奖励M币:" +money, Toast.LENGTH_SHORT).show();
						break;
					case 8:
						Toast.makeText(DianJinDemo.this, "奖励M币:0", Toast.LENGTH_SHORT).show();
						break;
					default:
						Toast.makeText(DianJinDemo.this, "奖励M币:ERROR", Toast.LENGTH_SHORT).show();
						break;
				}
			}
		});
		
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.dianjin);
		
		LinearLayout container = (LinearLayout)this.findViewById(R.id.container);
		BannerColorConfig colorConfig=new BannerColorConfig();
		colorConfig.setBackgroundColor(Color.BLUE);
		colorConfig.setDetailColor(Color.WHITE);
		colorConfig.setNameColor(Color.WHITE);
		colorConfig.setRewardColor(Color.WHITE);
		OfferBanner bannerLayout=new OfferBanner(DianJinDemo.this,10000,OfferBanner.AnimationType.ANIMATION_PUSHLEFT,colorConfig);
		container.addView(bannerLayout);
		// Final so the balance callback can write into it.
		final TextView showMsg=(TextView) findViewById(R.id.message);
		Button earnMoney = (Button)findViewById(R.id.earn);
		earnMoney.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				DianJinPlatform.showOfferWall(DianJinDemo.this, DianJinPlatform.Oriention.SENSOR);
			}
		});
		
		DianJinPlatform.setOfferWallStateListener( new OfferWallStateListener() {
			
			@Override
			public void onOfferWallState(int state) {
				// State 1 means the wall opened and 0 that it closed; other states are ignored.
				switch (state) {
				case 1:
					Toast.makeText(DianJinDemo.this,"推广墙开始", Toast.LENGTH_SHORT).show();
					break;
				case 0:
					Toast.makeText(DianJinDemo.this,"推广墙结束", Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
				}
				
			}			
		});
		Button getBalance=(Button) findViewById(R.id.balance);
		getBalance.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				DianJinPlatform.getBalance(DianJinDemo.this, new WebServiceListener<Float >(){

					@Override
					public void onResponse(int responseCode, Float t) {
						// 0 shows the balance t in showMsg, -1 reports failure, and any other code
						// is shown with its number.
						switch (responseCode)
						{
							case 0:
								showMsg.setText("当前余额："+t);
								break;
							case -1:
								Toast.makeText(DianJinDemo.this, "获取余额失败", Toast.LENGTH_SHORT).show();
								break;
							default:
								Toast.makeText(DianJinDemo.this, "未知错误，错误码为:" + responseCode, Toast.LENGTH_SHORT).show();
								break;
						}
					}
					
				});
			}
		});
		
		final EditText money = (EditText) findViewById(2130968585);
		Button consume = (Button)findViewById(2130968587);
		consume.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				String originMoneyData = String.valueOf(money.getText());
				// Only an empty field is rejected here. Any other text goes straight to
				// Float.parseFloat, which throws NumberFormatException for input such as "abc",
				// and nothing in this handler catches it.
				if(originMoneyData.equals("") )
				{
					Toast.makeText(DianJinDemo.this, "消费金额或者消费act为空", Toast.LENGTH_SHORT).show();
				}
				else
				{
					float moneyTotal = Float.parseFloat(originMoneyData);
					DianJinPlatform.consume(DianJinDemo.this,moneyTotal, new WebServiceListener<Integer>() {
						@Override
						public void onResponse(int state, Integer t) {
							// 0 reports success with the returned action number, 6001 to 6006 each
							// map to a specific failure message, and anything else shows the raw
							// code.
							switch (state)
							{
							case 0:
								Toast.makeText(DianJinDemo.this,"消费成功消费动作号为:"+t, Toast.LENGTH_SHORT).show();
								break;
							case 6001:
								Toast.makeText(DianJinDemo.this, "支付请求失败", Toast.LENGTH_SHORT).show();
								break;
							case 6002:
								Toast.makeText(DianJinDemo.this, "余额不足", Toast.LENGTH_SHORT).show();
								break;
							case 6003:
								Toast.makeText(DianJinDemo.this, "账号不存在", Toast.LENGTH_SHORT).show();
								break;
							case 6004:
								Toast.makeText(DianJinDemo.this, "订单号重复", Toast.LENGTH_SHORT).show();
								break;
							case 6005:
								Toast.makeText(DianJinDemo.this, "一次性交易金额超过最大限定金额", Toast.LENGTH_SHORT).show();
								break;
							case 6006:
								Toast.makeText(DianJinDemo.this, "不存在该类型的消费动作ID", Toast.LENGTH_SHORT).show();
								break;
							default:
								Toast.makeText(DianJinDemo.this, "未知错误，错误码为:" + state, Toast.LENGTH_SHORT).show();
								break;
							}
						}
					});
				}
			}
		});
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// setCancelable(false) forces a choice between the two buttons.
			new AlertDialog.Builder(DianJinDemo.this)
			.setTitle("点金Demo")
			.setMessage("是否确认退出点金Demo?") 
			.setCancelable(false)
			.setPositiveButton("确定",new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int id) 
				{
					// killProcess ends the whole app process right after this activity finishes,
					// not just this screen.
					DianJinDemo.this.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			})
			.setNegativeButton("取消",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
					{
						dialog.cancel();
					}
				}).show();
			break;
		}
		// Returning true for every key consumes all key events, so keys other than back get no
		// default handling either.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// Platform resources are released before the activity's own teardown.
		DianJinPlatform.destroy();
		super.onDestroy();
	}
}
