package com.huawei.enterprise.nmt.as.api.interfaces;

import com.huawei.enterprise.nmt.as.api.model.translate.TranslateObject;

/**
 * interfata pt translator
 * 
 */
public interface ITranslater
{

    /**
     * metoda pt traducerea unui translateObject in vederea transformarii
     * 
     * @param translateObject el de traducere
     */
    void translate(TranslateObject translateObject);

    /**
     * metoda pt identificarea comenzii dintr-un translateObject
     * 
     * @param translateObject obiectul de verificart
     */
    void validateTransformInfo(TranslateObject translateObject);

    /**
     * metoda pt gasirea comenzii din translatedObject
     * 
     * @param translateObject obiectul de cautat
     */
    void queryCommand(TranslateObject translateObject);

}
