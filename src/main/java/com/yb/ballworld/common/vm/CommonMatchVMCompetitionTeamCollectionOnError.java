/*
 * Routes OnError failures to a CommonMatchVM captured at construction; each error reaches its
 * onCompetitionTeamCollectionReqError handler as received, with nothing else passed along.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommonMatchVMCompetitionTeamCollectionOnError implements OnError {
    private final CommonMatchVM vm;

    public CommonMatchVMCompetitionTeamCollectionOnError(CommonMatchVM commonMatchVM) {
        this.vm = commonMatchVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onCompetitionTeamCollectionReqError(errorInfo);
    }
}
