/*
 * Provider contract of the map screens module, reached through Api.getApiMapUi().
 */
package com.taltanix.mpublic.router.api;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMapUiApi extends IProvider {
    /**
     * "true" when the default position from the location settings is used instead of the located one.
     */
    String getIsUseDefaultLoc();
}
