/*
 * JUnit tests that run one batch transform of a configuration file and one single-line command
 * translation with fixed source and destination device info. Neither test asserts anything, so
 * each passes as long as the call throws no exception.
 */
package com.huawei.enterprise.nmt.as.transform;

import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.translate.TranslateObject;
import com.huawei.enterprise.nmt.as.parse.TranslaterImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * 转换
 *
 */
public class TransformMgrImplTest {

    @Test
    public void testTransform() {
        // Uses a source file and output folder under the relative "test" directory, so the test
        // depends on the working directory holding those files.
        TransformMgrImpl impl = new TransformMgrImpl();
        ParsingObject data = new ParsingObject();

        File srcFile = new File("test/01634-3524-1B1-2.cfg");
        data.setSourceDirectory(new File("test"));

        List<File> files = new ArrayList<File>();
        files.add(srcFile);
        data.setSrcDirectory(files);
        data.setType(ParameterInfo.TransformType.BatchDirectly);

        TransformInfo info = new TransformInfo();
        info.setSrcFactory("Cisco");
        info.setDestFactory("HuaWei");
        info.setSrcType("IOS");
        info.setDestType("S5300");
        info.setSrcVersion("default");
        info.setDestVersion("default");
        data.setInfo(info);
        data.setTargetDirectory(new File("test/file"));

        impl.transform(data);
    }

    @Test
    public void testTranslate() {
        TranslaterImpl impl = new TranslaterImpl();
        TranslateObject object = new TranslateObject();

        TransformInfo info = new TransformInfo();
        info.setSrcFactory("Cisco");
        info.setDestFactory("HuaWei");
        info.setSrcType("IOS");
        info.setDestType("s9300");
        info.setSrcVersion("default");
        info.setDestVersion("default");
        object.setInfo(info);
        String[] temp = new String[1];

        temp[0] = "ip pim bsr-candidate loopback0 0";
        object.setSources(temp);

        // Translates a single command line with the "default" source and destination versions; the
        // result is not checked.
        impl.translate(object);
    }
}
