/*
 * Requests of the sampling registration that NucleicAcidApi carries out; each answers through the
 * SampleCallback the api was built with.
 */
package com.ixvevik.kztapp.c.view;

public interface NucleicAcidContract {
    void getFlowRegisterByCardNo(String idNum);

    void getTestingRegisterInfo(String accountId);

    void testingRegister(String content);

    void getBarCodeByTubeNo(String tubeCode);
}
