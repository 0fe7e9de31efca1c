/*
 * Implements ITransformer by delegation: validation first turns the config workbook into sheet
 * data on the ParsingObject and then runs ParsingObjectValidater, while parsing goes to
 * TransformMgrImpl and company lookup goes to CompanyMgr. parse does not load the config workbook
 * itself, so the object carries sheet data only if validateParsingObject ran first.
 */
package com.huawei.enterprise.nmt.as.parse;

import com.huawei.enterprise.nmt.as.Messages;
import com.huawei.enterprise.nmt.as.api.interfaces.ITransformer;
import com.huawei.enterprise.nmt.as.api.model.NMTGlobalException;
import com.huawei.enterprise.nmt.as.api.model.comm.CompanyProperty;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.parse.excel.ParsePublicExcel;
import com.huawei.enterprise.nmt.as.transform.TransformMgrImpl;
import com.huawei.enterprise.nmt.as.transform.TransformUtility;
import com.huawei.enterprise.nmt.as.util.CompanyMgr;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.util.List;

public class Transformer implements ITransformer {
    /**
     * {@inheritDoc}
     */
    public boolean validateParsingObject(ParsingObject parsingObject) {
        if (parsingObject != null) {
            if (parsingObject.getConfigFile() != null) {
                TransformUtility.getInstance().getTransforms();
                ParsePublicExcel parsePublicExcel = new ParsePublicExcel();
                ExcelSheetData confSheetData = parsePublicExcel.parsePublicExcel(parsingObject
                        .getConfigFile());
                // Stored on the object so validateConfigFile can match its rows to the source
                // files by absolute path.
                parsingObject.setSheetData(confSheetData);
            }
            return new ParsingObjectValidater().validate(parsingObject);
        }
        // A null object throws here instead of reaching the validator, which would return false
        // for it.
        throw new NMTGlobalException(
                Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_PARSING_OBJECT_NULL")); //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     */
    public void queryPropertyByName(CompanyProperty companyProperty) {
        CompanyMgr.getInstance().queryCompany(companyProperty);
    }

    /**
     * {@inheritDoc}
     */
    public List<TransformedObject> parse(ParsingObject parsingObject) {
        return new TransformMgrImpl().transform(parsingObject);
    }
}
