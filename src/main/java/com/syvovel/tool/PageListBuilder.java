/*
 * Builds the picture list for a gallery, newest issue first, as PictureItem entries keyed by
 * four-digit zero-padded ids. For each number from issueCount down to 1 it derives a detail path
 * and stores the bare id as the thumbnail value. The heisiai gallery differs only in skipping
 * three issue numbers.
 */
package com.syvovel.tool;

import com.syvovel.model.PictureItem;

import java.util.ArrayList;
import java.util.List;

public class PageListBuilder {

    /**
     * beauty and homeSmall are compared with equals, so both must be non-null; an issueCount below
     * 1 returns an empty list.
     */
    public static List buildPageList(String beauty, int issueCount,
            String homeSmall) {
        List items = new ArrayList();
        for (int i = issueCount; i >= 1; i--) {
            if (beauty.equals("heisiai")) {
                if (i == 61 || i == 81 || i == 114)
                    continue;

                PictureItem item = new PictureItem();
                String photoId ;
                // Pads to four digits: 7 becomes 0007, 42 becomes 0042, 123 becomes 0123, and 1000
                // or more stays unchanged.
                if (i < 10) {
                    photoId = "000" + i;
                } else if (i < 100) {
                    photoId = "00" + i;
                } else if (i < 1000)
                    photoId = "0" + i;
                else
                    photoId = i + "";

                // For id 0007 the thumbnail path is 0007/100007.jpg and the full picture path is
                // 0007/010.jpg. With homeSmall -like or -ll, the detail url takes the thumbnail
                // path instead.
                String thumbUrl = photoId + "/" + "10" + photoId + ".jpg";
                String photoUrl = photoId + "/" + "010.jpg";
                if (homeSmall.equals("-like") || homeSmall.equals("-ll"))
                    photoUrl = thumbUrl;
                item.setDetailUrl(photoUrl);
                item.setThumbUrl(photoId);
                items.add(item);
            } else {
                PictureItem item = new PictureItem();
                String photoId ;
                if (i < 10) {
                    photoId = "000" + i;
                } else if (i < 100) {
                    photoId = "00" + i;
                } else if (i < 1000)
                    photoId = "0" + i;
                else
                    photoId = i + "";

                String thumbUrl = photoId + "/" + "10" + photoId + ".jpg";
                String photoUrl = photoId + "/" + "010.jpg";
                if (homeSmall.equals("-like") || homeSmall.equals("-ll"))
                    photoUrl = thumbUrl;
                item.setDetailUrl(photoUrl);
                item.setThumbUrl(photoId);
                items.add(item);
            }
        }
        return items;
    }
}
