/*
 * Sends one report in the background as an HTTP GET query. The query holds the type code and info
 * text, then the purchase fields when a PayBean is given, then device fields gathered for this
 * report. The server address is the REPORT_URL manifest meta-data. The task's result is the HTTP
 * status code, or -1 when building or sending fails.
 */
package com.obvelia.pay.log;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.obvelia.pay.PayBean;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 上报任务: 1 充值开始或成功, 2 充值失败, 3 首次安装, 4 启动
 */
public class ConnectNetTask extends AsyncTask<String, Void, Integer> {
	private static final String TAG = "ConnectNetTask";
	private Context mContext;
	private int mType;
	private String mInfo;
	private PayBean mPayBean;

	public ConnectNetTask(Context context, int type, String info) {
		this(context, type, info, null);
	}

	public ConnectNetTask(Context context, int type, String info, PayBean payBean) {
		// Keeps the application context so the running task does not hold on to an Activity that
		// has ended.
		mContext = context.getApplicationContext();
		mType = type;
		mInfo = info;
		mPayBean = payBean;
	}

	@Override
	protected Integer doInBackground(String... params) {
		try {
			// Gathered fresh for every report rather than through ConnectNetMessage.getInstance.
			ConnectNetMessage m = new GetLocalParams(mContext).getAllMessageConnectNet();
			StringBuilder query = new StringBuilder();
			// The order of the append calls fixes the order of the query, and the test helpers
			// match reports by their leading fields in this order: type, then info, then payid.
			append(query, "type", String.valueOf(mType));
			append(query, "info", mInfo);
			if (mPayBean != null) {
				append(query, "payid", mPayBean.getPayID());
				append(query, "payname", mPayBean.getPayName());
				append(query, "payprice", mPayBean.getPayPrice());
				append(query, "dotype", mPayBean.getPayDotype());
			}
			append(query, "version", m.getVersion());
			append(query, "desity", m.getDesity());
			append(query, "imei", m.getImei());
			append(query, "imsi", m.getImsi());
			append(query, "fm", m.getFmValue());
			append(query, "language", m.getLanguage());
			append(query, "mobiletype", m.getMobileType());
			append(query, "nettype", m.getNetType());
			append(query, "phonemodle", m.getPhoneModle());
			append(query, "mac", m.getMac());
			append(query, "appname", m.getAppName());
			append(query, "clienttype", m.getClientType());
			// A missing REPORT_URL gives null here; the URL then starts with "null?" and has no
			// protocol, so the constructor throws and the catch logs and returns -1.
			String server = PushRelaxUtils.getInstance(mContext).getMetaData("REPORT_URL");
			HttpURLConnection conn = (HttpURLConnection) new URL(server + "?" + query).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// getResponseCode performs the request; only the status is read and the body is
			// ignored.
			int code = conn.getResponseCode();
			conn.disconnect();
			return code;
		} catch (Exception e) {
			Log.e(TAG, "report type " + mType + " not sent", e);
			return -1;
		}
	}

	/**
	 * '&' goes only before the second and later pairs. Each value is URL-encoded as UTF-8 and null
	 * is sent as empty, so "info=" is present even with no info; for example key info with value
	 * "a b" gives info=a+b.
	 */
	private static void append(StringBuilder query, String key, String value) throws Exception {
		if (query.length() > 0) {
			query.append('&');
		}
		query.append(key).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
	}
}
