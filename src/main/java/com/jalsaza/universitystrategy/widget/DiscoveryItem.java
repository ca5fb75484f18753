/*
 * One discovery row holding a home and a hot CommunityHomeModel, plus a reference back to its
 * owning ViewDiscovery.
 */
package com.jalsaza.universitystrategy.widget;

import com.jalsaza.universitystrategy.model.interfaceModel.CommunityHomeModel;

public class DiscoveryItem {
    public CommunityHomeModel homeModel;
    public CommunityHomeModel hotModel;
    final ViewDiscovery discovery;

    public DiscoveryItem(ViewDiscovery discovery) {
        this.discovery = discovery;
    }
}
