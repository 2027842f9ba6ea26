/*
 * Delivers either an error message or a list of ClueGenderInfo entries.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ClueGenderInfo;

import java.util.List;

/**
 * 性别回调
 */
public interface GenderCallback {

    void showGenderError(String message);

    void showGenders(List<ClueGenderInfo> genders);
}
