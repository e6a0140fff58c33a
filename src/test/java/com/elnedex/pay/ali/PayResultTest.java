package com.elnedex.pay.ali;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** PayResult reads the map PayTask.payV2 hands back, as the recharge and quick-chat pay presenters do. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    /** An order string as the backend signs it: biz_content URL-encoded. */
    private static final String ORDER = "app_id=2017001&charset=utf-8&biz_content="
            + Uri.encode("{\"out_trade_no\":\"o42\",\"total_amount\":\"6.00\"}");

    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    @Test
    public void cancelFailureAndSuccessAsPayV2ReturnsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PayResult cancelled = new PayResult(new PayTask(activity).payV2(ORDER, true));
        assertEquals("6001", cancelled.getResultStatus());
        assertTrue(cancelled.toString(), cancelled.toString().contains("memo={用户中途取消}"));

        PayResult failed = new PayResult(new PayTask(activity).payV2("app_id=2017001", true));
        assertEquals("4000", failed.getResultStatus());
        assertTrue(failed.toString(), failed.toString().contains("memo={订单参数错误}"));

        PayTask.setPaidForTest(true);
        PayResult paid = new PayResult(new PayTask(activity).payV2(ORDER, true));
        assertEquals("9000", paid.getResultStatus());
        assertTrue(paid.toString(), paid.toString().contains("\"out_trade_no\":\"o42\""));

        assertNull(new PayResult(null).getResultStatus());
    }
}
