/*
 * Front end for in-game purchases. The constructor fills a catalogue of fourteen PayBean items.
 * Unless PayConfig.ispay is set, it also starts a ConnectNetTask report and builds the payment SDK
 * matching PayConfig.PayType. Pay(PayBean, IPayListener) stores the chosen item in the static
 * CURRENTPAYBEAN, sends a start report the first time, bumps a stored per-item counter, then hands
 * off to Pay(int, ...), which creates the SDK for that type if needed and calls it.
 * getPayBeanByPayID searches the catalogue, and firstInstall sends a one-time install report.
 */
package com.obvelia.pay;

import android.app.Activity;
import android.util.Log;

import com.obvelia.pay.log.ConnectNetTask;
import com.obvelia.pay.log.PushRelaxUtils;

import java.util.ArrayList;

public class TpadPay {
	private static final String TAG = "TpadPay";
	private Activity gContext;
	private TpadPay tpadPay;
	private PaySDKWO paySDKWO;
	private PaySDKTPAD paySDKTPAD;
	private PaySDKMMSMS paySDKMMSMS;

	private ConnectNetTask mConnectNetTask;
	private PushRelaxUtils mPushRelaxUtils;

	public TpadPay(Activity context) {
		super();
		this.gContext = context;

		// Field initialisers run before this body, so payBeans is always empty here and the
		// catalogue is rebuilt for every new instance.
		if (payBeans.isEmpty()) {
			payBean1 = new PayBean("1", "每日大礼包", "500", "pay_fh",
					"YOUR_PAYCODE_01", "011");
			payBean2 = new PayBean("6", "150钻石", "800", "pay_hqqb",
					"YOUR_PAYCODE_02", "012");
			payBean3 = new PayBean("7", "神将赵云礼包", "3000", "pay_zplb",
					"YOUR_PAYCODE_03", "013");
			payBean4 = new PayBean("8", "诸葛神弩礼包", "3000", "pay_cjdlb",
					"YOUR_PAYCODE_04", "014");
			payBean5 = new PayBean("20", "技能大礼包", "2000", "pay_jngm",
					"YOUR_PAYCODE_05", "015");
			payBean6 = new PayBean("11", "30000金币", "600", "pay_jb4w",
					"YOUR_PAYCODE_06", "016");
			payBean7 = new PayBean("12", "一键满级", "800", "pay_jb15w",
					"YOUR_PAYCODE_07", "017");
			payBean8 = new PayBean("13", "复活", "200", "pay_sclb",
					"YOUR_PAYCODE_08", "018");
			payBean9 = new PayBean("14", "10连抽", "600", "pay_znsj",
					"YOUR_PAYCODE_09", "019");
			payBean10 = new PayBean("15", "20连抽", "1000", "pay_2htk",
					"YOUR_PAYCODE_10", "020");
			payBean11 = new PayBean("16", "50连抽", "2000", "pay_3htk",
					"YOUR_PAYCODE_11", "021");
			payBean12 = new PayBean("17", "初级完美升星", "200", "pay_yhlb",
					"YOUR_PAYCODE_12", "022");
			payBean13 = new PayBean("18", "中级完美升星", "400", "pay_yhlb",
					"YOUR_PAYCODE_13", "023");
			payBean14 = new PayBean("19", "高级完美升星", "600", "pay_yhlb",
					"YOUR_PAYCODE_14", "024");

			// Insertion order is search order, so if two entries shared an ID, getPayBeanByPayID
			// would return the earlier one.
			payBeans.add(payBean1);
			payBeans.add(payBean2);
			payBeans.add(payBean3);
			payBeans.add(payBean4);
			payBeans.add(payBean5);
			payBeans.add(payBean6);
			payBeans.add(payBean7);
			payBeans.add(payBean8);
			payBeans.add(payBean9);
			payBeans.add(payBean10);
			payBeans.add(payBean11);
			payBeans.add(payBean12);
			payBeans.add(payBean13);
			payBeans.add(payBean14);

		}

		// When ispay is set, no report is sent and no SDK is built here, and Pay reports success
		// without any SDK.
		if (!PayConfig.ispay) {
			mConnectNetTask = new ConnectNetTask(context, 4, "");
			mConnectNetTask.execute("");
			initPay();
		}
	}

	private void initPay() {

		switch (PayConfig.PayType) {
		case PayConfig.TPAD:
			paySDKTPAD = new PaySDKTPAD(this, gContext);
			break;
		case PayConfig.MMSMS:
			paySDKMMSMS = new PaySDKMMSMS(gContext);
			break;
		case PayConfig.WO:
			paySDKWO = new PaySDKWO(gContext);
			break;
		default:
			// An unknown PayType is rewritten to TPAD but no SDK is created; Pay builds the TPAD
			// SDK on first use.
			PayConfig.PayType = PayConfig.TPAD;
			break;
		}

	}

	/**
	 * Being static, the last selected item is shared by every TpadPay instance, and each Pay call
	 * overwrites it.
	 */
	public static PayBean CURRENTPAYBEAN;

	public void Pay(PayBean payBean, IPayListener payinfo) {
		CURRENTPAYBEAN = payBean;
		Log.e(TAG, payBean.toString());

		// Success is reported on the calling thread, and neither the start flag nor the item
		// counter is touched.
		if (PayConfig.ispay) {
			payinfo.paySuccess(CURRENTPAYBEAN);
		} else {
			// The paystart flag is committed before the task runs, so the start report goes out
			// only while the stored flag is unset, whatever the payment's outcome.
			if (!PushRelaxUtils.getInstance(gContext).getBooleanValueFromSp(
					"paystart")) {
				PushRelaxUtils.getInstance(gContext)
						.commit("paystart", true);
				mConnectNetTask = new ConnectNetTask(gContext,
						1, "start", CURRENTPAYBEAN);
				mConnectNetTask.execute("");
			}
			// The counter is keyed by the item's pay name and bumped before the SDK is called, so
			// it counts attempts rather than completed payments.
			int paycount = PushRelaxUtils.getInstance(gContext)
					.getIntValueFromSp(CURRENTPAYBEAN.getPayName());
			PushRelaxUtils.getInstance(gContext).commit(
					CURRENTPAYBEAN.getPayName(), paycount + 1);
			// wperror is passed as null, and dispatch uses the global PayConfig.PayType rather
			// than anything on the item.
			Pay(PayConfig.PayType, null, payinfo);
		}
	}

	/**
	 * SDKs are created on demand because initPay builds none when ispay was set at construction or
	 * PayType was out of range. Any value other than MMSMS or WO takes the TPAD path.
	 */
	public void Pay(int PayType, String wperror, IPayListener payinfo) {
		switch (PayType) {
		case PayConfig.TPAD:
			if (paySDKTPAD == null) {
				paySDKTPAD = new PaySDKTPAD(this, gContext);
			}
			paySDKTPAD.pay(payinfo);
			break;
		case PayConfig.MMSMS:
			if (paySDKMMSMS == null) {
				paySDKMMSMS = new PaySDKMMSMS(gContext);
			}
			paySDKMMSMS.pay(payinfo);
			break;
		case PayConfig.WO:
			if (paySDKWO == null) {
				paySDKWO = new PaySDKWO(gContext);
			}
			paySDKWO.pay(payinfo);
			break;
		default:
			if (paySDKTPAD == null) {
				paySDKTPAD = new PaySDKTPAD(this, gContext);
			}
			paySDKTPAD.pay(payinfo);
			break;
		}
	}

	public ArrayList<PayBean> payBeans = new ArrayList<PayBean>();
	public PayBean payBean1;
	public PayBean payBean2;
	public PayBean payBean3;
	public PayBean payBean4;
	public PayBean payBean5;
	public PayBean payBean6;
	public PayBean payBean7;
	public PayBean payBean8;
	public PayBean payBean9;
	public PayBean payBean10;
	public PayBean payBean11;
	public PayBean payBean12;
	public PayBean payBean13;
	public PayBean payBean14;

	/**
	 * Matches on the decimal string of ID, so 6 finds "6" but not "06"; returns null when nothing
	 * matches, and an entry with a null ID would throw.
	 */
	public PayBean getPayBeanByPayID(int ID) {
		PayBean payBean = null;
		for (int i = 0; i < payBeans.size(); i++) {
			payBean = payBeans.get(i);
			if (payBean.getPayID().equals("" + ID)) {
				return payBean;
			}
		}
		return null;
	}

	public void firstInstall(String DoType) {
		mPushRelaxUtils = new PushRelaxUtils(gContext);
		boolean firInstall = mPushRelaxUtils
				.getBooleanValueFromSp("fir_install_client");

		// The report task is started before the fir_install_client flag is committed; once the
		// flag is stored, later calls send nothing, whatever DoType they pass.
		if (!firInstall) {
			mConnectNetTask = new ConnectNetTask(gContext,
					3, DoType);
			mConnectNetTask.execute("");
			mPushRelaxUtils.commit("fir_install_client", true);
		}
	}

}
