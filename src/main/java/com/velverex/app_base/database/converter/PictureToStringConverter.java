/*
 * Room type converter that stores a FileBean column as JSON text through GsonUtils and parses it
 * back; both overloads share one name.
 */
package com.velverex.app_base.database.converter;

import androidx.room.TypeConverter;

import com.blankj.utilcode.util.GsonUtils;
import com.velverex.app_base.bean.FileBean;

/**
 * desc    : 类型转换
 */
public class PictureToStringConverter {

    @TypeConverter
    public String jsonToString(FileBean value) {
        return GsonUtils.toJson(value);
    }

    @TypeConverter
    public FileBean jsonToString(String value) {
        return GsonUtils.fromJson(value, FileBean.class);
    }
}
