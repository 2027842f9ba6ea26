/*
 * Converts a UserOrgDetailDTO to fastjson text that greenDAO keeps in one column, and parses the
 * stored text back on load; renaming a DTO property means older stored text no longer fills it.
 */
package com.ixvevik.kztapp.bean.result.user;

import com.alibaba.fastjson.JSON;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserOrgDetailDTOConvert implements PropertyConverter<UserOrgDetailDTO, String> {

    @Override
    public String convertToDatabaseValue(UserOrgDetailDTO entityProperty) {
        return JSON.toJSONString(entityProperty);
    }

    @Override
    public UserOrgDetailDTO convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue, UserOrgDetailDTO.class);
    }
}
