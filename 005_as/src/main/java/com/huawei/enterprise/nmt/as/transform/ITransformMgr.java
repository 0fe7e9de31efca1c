package com.huawei.enterprise.nmt.as.transform;

import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;

import java.util.List;

/**
 * 转换模块接口，将输入的源Block转换成输出的目Block
 *
 */
public interface ITransformMgr {
    /**
     * 以源文件子块为单位进行转换
     *
     * @param parsingObject 源文件对象
     * @return 转换后以块为单位增加对象包含源块ID、目的块、定制化命令数据
     */
    List<TransformedObject> transform(ParsingObject parsingObject);
}
