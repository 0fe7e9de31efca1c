/*
 * Provides shared colours for the syntax scanner and a preference store loaded from
 * paramEditor.properties. Both are created lazily on first request behind synchronized getters and
 * then reused for the life of the class. Colours are registered under ids such as Keyword and
 * Param from fixed comma-separated RGB strings, and ParamCodeScanner looks them up by the same
 * ids.
 */
package com.huawei.enterprise.nmt.ui.editor;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.io.File;
import java.io.IOException;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.graphics.Color;

/**
 * 代码编辑器构造器
 */
public class ResourceManager {

    //自定义运行文件字体属性文件名
    private static final String PARAMPROP_FILE = new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(File.separator)
        .append("configuration").append(File.separator).append("anykit_config")
        .append(File.separator).append("nmt_config").append(File.separator).append("paramEditor.properties")
        .toString();

    //关键字显示颜色
    private  static final String KEYWORDCOLOR = "0,158,0";

    //字符串常量显示的颜色
    private  static final String STRINGCOLOR = "128,128,64";

    //对象显示的颜色
    private  static final String OBJECTCOLOR = "0,0,0";

    //注释显示的颜色
    private  static final String COMMENTCOLOR = "0,128,0";

    //参数显示的颜色
    private  static final String PARAMCOLOR = "255,0,0";

    //用户选择的颜色
    private int color = -1;

    //颜色注册服务
    private static ColorRegistry colorRegistry;
    
    //参数属性索引
    private static PreferenceStore preference;
    
    /**
     * Getter color
     * @return int
     */
    public int getColor() {
        return color;
    }

    /**
     * Setter color
     * @param color int
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 获得颜色注册服务
     * @return ColorRegistry
     */
    public static synchronized ColorRegistry getColorRegistry() {
        // The registry is created on the current display, so the first call should come from the
        // UI thread; it is filled before being returned, so callers never see it empty.
        if (colorRegistry == null) {
            colorRegistry = new ColorRegistry();
            initColor();
        }
        return colorRegistry;
    }

    /**
     * 根据Id获得颜色
     * @param id String
     * @return Color
     */
    public static Color getColor(String id) {
        // The registry turns the stored RGB into a Color the first time it is asked; an id not
        // registered in initColor yields null.
        return getColorRegistry().get(id);
    }
    
    /**
     * 获得参数属性索引
     * @return PreferenceStore
     */
    public static synchronized PreferenceStore getPreferenceStore(){
        if(preference == null){
            // The path is resolved under the working directory, at
            // user.dir/configuration/anykit_config/nmt_config/paramEditor.properties.
            preference = new PreferenceStore(PARAMPROP_FILE);
            try {
                // A missing or unreadable file is only logged, leaving an empty store that is
                // still cached and returned.
                preference.load();
            } catch (IOException e) {
                LogManager.recordLog(LogType.error, e.toString(),e);
            }
        }
        return preference;
    }
    

    /**
     * 初始化颜色
     */
    private static void initColor() {
        // Each value is parsed by StringConverter.asRGB as red,green,blue, so "0,158,0" gives
        // RGB(0,158,0); Param and CommandParam share one colour.
        colorRegistry.put("Comment", StringConverter.asRGB(COMMENTCOLOR));
        colorRegistry.put("Keyword", StringConverter.asRGB(KEYWORDCOLOR));
        colorRegistry.put("String", StringConverter.asRGB(STRINGCOLOR));
        colorRegistry.put("Object", StringConverter.asRGB(OBJECTCOLOR));
        colorRegistry.put("Param", StringConverter.asRGB(PARAMCOLOR));
        colorRegistry.put("CommandParam", StringConverter.asRGB(PARAMCOLOR));
    }
}
