package com.syvovel.tool;

import com.syvovel.model.PictureItem;

import java.util.ArrayList;
import java.util.List;

public class PageListBuilder {

    public static List buildPageList(String title, int xvideosCount,
            String sortMode) {
        List jandanItems = new ArrayList();
        for (int i = xvideosCount; i >= 1; i--) {
            if (title.equals("heisiai")) {
                if (i == 61 || i == 81 || i == 114)
                    continue;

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
                if (sortMode.equals("-like") || sortMode.equals("-ll"))
                    photoUrl = thumbUrl;
                item.setDetailUrl(photoUrl);
                item.setThumbUrl(photoId);
                jandanItems.add(item);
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
                if (sortMode.equals("-like") || sortMode.equals("-ll"))
                    photoUrl = thumbUrl;
                item.setDetailUrl(photoUrl);
                item.setThumbUrl(photoId);
                jandanItems.add(item);
            }
        }
        return jandanItems;
    }
}
