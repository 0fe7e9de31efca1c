package com.huawei.enterprise.nmt.as.api.interfaces;

import com.huawei.enterprise.nmt.as.api.model.comm.CompanyProperty;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;

import java.util.List;

/**
 * interfata pt transformari
 * 
 */
public interface ITransformer
{

    /**
     * metoda pt conversia unui parsingObject la un en List de
     * TransformedObject
     * 
     * @param parsingObject el de conversia
     * @return en List de TransformedObject convertit
     */
    List<TransformedObject> parse(ParsingObject parsingObject);

    /**
     * metoda pt validarea unui parsingObject
     * 
     * @param parsingObject el de validat
     * @return en boolean
     */
    boolean validateParsingObject(ParsingObject parsingObject);

    /**
     * metoda pt gasirea unei proprietati pornind de la numele acesteia
     * 
     * @param companyProperty proprietatea de cautat
     */
    void queryPropertyByName(CompanyProperty companyProperty);

}
