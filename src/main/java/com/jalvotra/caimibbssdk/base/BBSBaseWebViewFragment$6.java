package com.jalvotra.caimibbssdk.base;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.jalvotra.caimibbssdk.utils.BBSFile;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

/**
 * One listener per image index. All listeners share loadedImages and the array, and the batch
 * completes when the list size equals the array length.
 */
class BBSBaseWebViewFragment$6
        implements ImageLoader.ImageListener
{
    JSONArray imageArray;
    ArrayList loadedImages;
    BBSBaseWebViewFragment.GetImageDataListener listener;
    int index;
    BBSBaseWebViewFragment fragment;

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        BBSBaseWebViewFragment.ImageData imageData = fragment.new ImageData();
        imageData.imageId = imageArray.optJSONObject(index).optString("id");
        imageData.imageUrl = imageArray.optJSONObject(index).optString("url");
        imageData.localPath = BBSFile.saveBitmap(response.getBitmap(), imageData.imageId);
        loadedImages.add(imageData);
        checkComplete();
    }

    private void checkComplete()
    {
        // loadedImages follows arrival order, not array order.
        if(loadedImages.size() == imageArray.length())
        {

            Iterator<BBSBaseWebViewFragment.ImageData> iterator = loadedImages.iterator();
            do
            {

                // One entry missing an id, url or local path fails the whole batch, and
                // onImagesLoaded is not called.
                if(!iterator.hasNext())
                    break;
                BBSBaseWebViewFragment.ImageData data = (BBSBaseWebViewFragment.ImageData)iterator.next();
                if(!TextUtils.isEmpty(data.imageId) && !TextUtils.isEmpty(data.imageUrl) && !TextUtils.isEmpty(data.localPath))
                    continue;

                listener.onImagesFailed();
                return;

            } while(true);

            listener.onImagesLoaded(loadedImages);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // A blank entry is added so that a failed load still counts toward completion. Because it
        // is blank, the batch then always reports failure.
        loadedImages.add(fragment.new ImageData());
        checkComplete();
    }

    BBSBaseWebViewFragment$6(BBSBaseWebViewFragment fragment, JSONArray array, ArrayList arrays, BBSBaseWebViewFragment.GetImageDataListener listener, int i)
    {
        this.fragment = fragment;
        imageArray = array;
        loadedImages = arrays;
        this.listener = listener;
        index = i;
    }
}
