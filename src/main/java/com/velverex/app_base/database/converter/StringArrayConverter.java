/*
 * Room type converter that stores a List<String> column as a fastjson array string.
 */
package com.velverex.app_base.database.converter;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

public class StringArrayConverter {
    @TypeConverter
    public String fromList(List<String> userids) {
        return JSON.toJSONString(userids);
    }

    @TypeConverter
    public List<String> toList(String userids){
        // The anonymous TypeReference subclass keeps the List<String> element type at runtime for
        // fastjson.
        return JSON.parseObject(userids, new TypeReference<List<String>>(){});
    }

}
