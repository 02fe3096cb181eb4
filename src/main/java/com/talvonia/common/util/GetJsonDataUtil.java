/*
 * Reads an asset file as UTF-8 text into one string.
 */
package com.talvonia.common.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 目录下的 json 文件
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks, which JSON parsing does not need.
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read failure the error is logged and the text read so far, possibly empty, is
            // returned.
            LogUtils.e("getJson " + fileName + " : " + e);
        }
        return sb.toString();
    }
}
