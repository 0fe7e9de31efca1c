/*
 * Checks a ParsingObject before transformation and reports the first problem by throwing
 * NMTGlobalException with a localized message. validate runs the checks in a fixed order:
 * transform type, source file list, the optional files, the six TransformInfo fields, and last the
 * consistency of the parsed configuration sheet with the source files. The sheet checks use sheet
 * data already stored on the object, as Transformer does before calling validate. The result is
 * false only for null input; otherwise it is true or an exception.
 */
package com.huawei.enterprise.nmt.as.parse;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.Messages;
import com.huawei.enterprise.nmt.as.api.model.NMTGlobalException;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.custom.Case;
import com.huawei.enterprise.nmt.as.api.model.custom.Rule;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ParsingObjectValidater {

    /**
     * validate.
     * 
     * @param parsingObject
     *            parsingObject
     * @return
     */
    public boolean validate(ParsingObject parsingObject) {
        LogManager.recordLog(LogType.info, "method enter!");
        LogManager.recordParam(LogType.info, new Object[] { parsingObject });
        boolean bl = false;
        // Transformer throws on null before it calls here, so only direct callers reach this false
        // path.
        if (parsingObject != null) {
            // The type is checked first, so a missing type is reported even when every other field
            // is also invalid.
            if (parsingObject.getType() == null) {
                throw new NMTGlobalException(Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_TYPE_NULL")); //$NON-NLS-1$
            }
            validateSrcDictionary(parsingObject.getSrcDirectory());
            validateFileNullOrExist(parsingObject.getSrcModel(),
                    Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_SRC_MODEL_NOT_EXIST")); //$NON-NLS-1$
            validateFileNullOrExist(parsingObject.getRuleFile(),
                    Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_RULE_FILE_NOT_EXIST")); //$NON-NLS-1$
            validateFileNullOrExist(parsingObject.getConfigFile(),
                    Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_CONFIG_FILE_NOT_EXIST")); //$NON-NLS-1$
            validateFileNullOrExist(parsingObject.getTargetDirectory(),
                    Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_TARGET_DIRECTORY_NULL_OR_NOT_EXIST")); //$NON-NLS-1$
            validateTransformInfo(parsingObject.getInfo());
            // Runs last because it walks the source list, which validateSrcDictionary has already
            // shown to be non-empty with no missing files.
            validateConfigFile(parsingObject);
            bl = true;
        }
        LogManager.recordReturn(LogType.info, bl);
        LogManager.recordLog(LogType.info, "method leave!");
        return bl;
    }

    private void validateConfigFile(ParsingObject parsingObject) {
        // Becomes true when any rule of the case has a non-empty Excel condition; a null case
        // leaves it false.
        boolean hasExcelAction = false;
        Case transCase = parsingObject.getTransCase();
        if (transCase != null) {
            for (Rule rule : transCase.getRule()) {
                if (!rule.getExcelCondition().isEmpty()) {
                    hasExcelAction = true;
                    break;
                }
            }
        }
        // && binds tighter than ||, so this passes when sheet data is present, or when there is
        // neither a config file nor an Excel-conditioned rule; a config file that was never parsed
        // into sheet data falls to the else branch and throws.
        if (parsingObject.getConfigFile() == null && !hasExcelAction
                || parsingObject.getSheetData() != null) {
            if (parsingObject.getSheetData() != null) {
                List<File> srcFiles = parsingObject.getSrcDirectory();
                Map excelCellDatas = parsingObject.getSheetData().getMapData();
                // Each source file's absolute path must be a key of the sheet map; the first file
                // with no entry throws.
                for (File file : srcFiles) {
                    if (excelCellDatas.get(file.getAbsolutePath()) != null) {
                        continue;
                    }
                    throw new NMTGlobalException(
                            Messages
                                    .getString("com.huawei.enterprise.nmt.as.PROMPT_CONFIG_FILE_NOT_CONTAIN_ALL_CONFIG")); //$NON-NLS-1$
                }
                // Every file matched, so a larger map means extra rows: for example, 3 source
                // files and 4 map entries raise an exception of type CONFIRM.
                if (srcFiles.size() < excelCellDatas.size()) {
                    throw new NMTGlobalException(
                            Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_CONFIG_FILE_DATA_MORE_THAN_CONFIG"), //$NON-NLS-1$
                            NMTGlobalException.ExceptionType.CONFIRM);
                }
            }
        } else {
            throw new NMTGlobalException(Messages
                    .getString("com.huawei.enterprise.nmt.as.PROMPT_CONFIG_FILE_DATA_NULL")); //$NON-NLS-1$
        }
    }

    private void validateSrcDictionary(List<File> srcDirectory) {
        // A null or empty list is rejected in the else branch with its own message.
        if (srcDirectory != null && !srcDirectory.isEmpty()) {
            boolean bl = false;
            for (File srcFile : srcDirectory) {
                // The loop breaks as soon as bl turns true, so bl is false at the start of each
                // pass and this reduces to "file is null or missing"; for example, [a exists, b
                // missing] gives false and then true, stopping at b.
                bl = !bl && srcFile != null && srcFile.exists() ? false : true;
                if (bl) {
                    break;
                }
            }
            if (bl) {
                throw new NMTGlobalException(Messages
                        .getString("com.huawei.enterprise.nmt.as.PROMPT_SRC_DIRECTORY_WITH_NOT_EXIST_FILE")); //$NON-NLS-1$
            }
        } else {
            throw new NMTGlobalException(
                    Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_SRC_DIRECTORY_NULL_OR_NOT_EXIST")); //$NON-NLS-1$
        }
    }

    private void validateTransformInfo(TransformInfo info) {
        //参数配置为必选，不存在为空情况
        if (info == null) {
            throw new NMTGlobalException(
                    Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_NULL")); //$NON-NLS-1$
        }
        // The six fields are checked source first, then destination, and the first null or blank
        // one throws its own message; a string of only spaces counts as blank because of trim().
        validateStringNotEmpty(info.getSrcFactory(),
                Messages
                        .getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_SRC_FACTORY_EMPTY"));
        validateStringNotEmpty(info.getSrcType(),
                Messages
                        .getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_SRC_TYPE_EMPTY"));
        validateStringNotEmpty(info.getSrcVersion(),
                Messages
                        .getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_SRC_VERSION_EMPTY"));
        validateStringNotEmpty(info.getDestFactory(),
                Messages
                        .getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_DEST_FACTORY_EMPTY"));
        validateStringNotEmpty(info.getDestType(),
                Messages
                        .getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_DEST_TYPE_EMPTY"));
        validateStringNotEmpty(info.getDestVersion(),
                Messages
                        .getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_DEST_VERSION_EMPTY"));
    }

    private void validateFileNullOrExist(File file, String msg) {
        if (file != null && file.length() > 0 && !file.exists()) {
            throw new NMTGlobalException(msg);
        }
    }

    private void validateStringNotEmpty(String string, String msg) {
        if (string == null || string.trim().isEmpty()) {
            throw new NMTGlobalException(msg);
        }
    }
}
