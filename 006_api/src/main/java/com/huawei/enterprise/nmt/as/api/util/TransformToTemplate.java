/*
 * Turns plain configuration text into a template line by line, wrapping each dotted four-number
 * value in braces and keeping the original line as its description.
 */
package com.huawei.enterprise.nmt.as.api.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将公共配置转换为模板：识别其中的参数并标记为 "{参数}"
 */
public final class TransformToTemplate
{
    private static final TransformToTemplate INSTANCE = new TransformToTemplate();

    /**
     * 识别为参数的值：IPv4地址
     */
    private static final Pattern PARAM = Pattern.compile("(?<![\\w.])\\d{1,3}(\\.\\d{1,3}){3}(?![\\w.])");

    private TransformToTemplate()
    {
    }

    public static TransformToTemplate getInstance()
    {
        return INSTANCE;
    }

    /**
     * 把每行中的IPv4地址标记为参数，如 "ip address 10.1.1.1 255.255.255.0" 变为
     * "ip address {10.1.1.1} {255.255.255.0}//ip address 10.1.1.1 255.255.255.0"；
     * 已含参数的行不变，没有"//"描述的行追加原行作为描述
     * 
     * @param content 公共配置
     * @return 模板
     */
    public String transformTemplate(String content)
    {
        // Limit -1 keeps trailing empty lines, and the join below puts separators only between
        // lines, so the line count is preserved.
        String[] lines = content.split(Utility.LINE_SEPR, -1);
        StringBuilder template = new StringBuilder();
        for (int i = 0; i < lines.length; i++)
        {
            String line = lines[i];
            Matcher matcher = PARAM.matcher(line);
            // A line that already has "{" counts as marked and is skipped, even when it holds an
            // address.
            if (!line.contains("{") && matcher.find())
            {
                String marked = matcher.replaceAll("{$0}");
                // A line that has "//" keeps its own description, which is marked too, since
                // replaceAll covers the whole line.
                line = line.contains("//") ? marked : marked + "//" + line.trim();
            }
            template.append(line);
            if (i < lines.length - 1)
            {
                template.append(Utility.LINE_SEPR);
            }
        }
        return template.toString();
    }
}
