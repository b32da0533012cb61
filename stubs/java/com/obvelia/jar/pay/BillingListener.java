// Stand-in for the TPAD billing SDK: the listener that it answers.
package com.obvelia.jar.pay;

import android.os.Bundle;

public interface BillingListener {
    void onInitResult(int code);

    void onBillingResult(int code, Bundle result);
}
