/*
 * Lets greenDAO store an OrgDetailDTO in a single text column by writing it as JSON with fastjson
 * and parsing it back when the row is read.
 */
package com.ixvevik.kztapp.bean.result.user;

import com.alibaba.fastjson.JSON;

import org.greenrobot.greendao.converter.PropertyConverter;

public class OrgDetailDTOConvert implements PropertyConverter<OrgDetailDTO, String> {

    @Override
    public String convertToDatabaseValue(OrgDetailDTO entityProperty) {
        return JSON.toJSONString(entityProperty);
    }

    @Override
    public OrgDetailDTO convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue, OrgDetailDTO.class);
    }
}
