/*
 * Bundles banner items with the home notices into a single HomeItems value; both are kept as the
 * references given.
 */
package com.cyretia.e_learningvibrant.Models;

import com.cyretia.e_learningvibrant.Interfaces.HomeItems;

import java.util.List;

public class TopSlideGrid implements HomeItems {

    public List<BannerItem> bannerItems;
    public NoticeHome noticeHome;

    public TopSlideGrid(List<BannerItem> bannerItems, NoticeHome noticeHome) {
        this.bannerItems = bannerItems;
        this.noticeHome = noticeHome;
    }
}
