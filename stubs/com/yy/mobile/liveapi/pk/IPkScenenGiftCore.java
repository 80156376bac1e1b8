// Stand-in for the host app's PK prop-gift core.
package com.yy.mobile.liveapi.pk;

import java.util.Map;

public interface IPkScenenGiftCore {

    boolean isInitialState();

    String reqArState(long topSid, long subSid, long topMicUid);

    PkScenenConfig getPkScenenConfig();

    PkCrownInfo getPkCrownInfo();

    void reqPCrossPKArGiftInfo(long topSid, long subSid, Map<String, String> extend);

    void reqPCrossPKArGiftInfo(long topSid, long subSid, long topMicUid);

    void sendCrownGift(int giftId, long uid, int count, int type);
}
