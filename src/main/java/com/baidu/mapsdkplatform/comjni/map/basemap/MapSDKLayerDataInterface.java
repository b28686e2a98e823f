/*
 * Re-declares the two layer methods of a_2: a layer-data request that returns an int, and a
 * presence check keyed by a long layer address.
 */
package com.baidu.mapsdkplatform.comjni.map.basemap;

import android.os.Bundle;

import com.baidu.platform.comjni.map.basemap.a_2;

public interface MapSDKLayerDataInterface extends a_2 {
    @Override
    int mapLayerDataReq(Bundle bundle, long layerAddr, int reqType);

    @Override
    boolean hasLayer(long layerAddr);
}
