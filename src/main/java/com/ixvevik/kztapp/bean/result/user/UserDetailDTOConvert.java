/*
 * Serializes a UserDetailDTO to a JSON string for greenDAO's text column and rebuilds it from that
 * text, so its fields must round-trip through fastjson.
 */
package com.ixvevik.kztapp.bean.result.user;

import com.alibaba.fastjson.JSON;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserDetailDTOConvert implements PropertyConverter<UserDetailDTO, String> {

    @Override
    public String convertToDatabaseValue(UserDetailDTO entityProperty) {
        return JSON.toJSONString(entityProperty);
    }

    @Override
    public UserDetailDTO convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue, UserDetailDTO.class);
    }
}
