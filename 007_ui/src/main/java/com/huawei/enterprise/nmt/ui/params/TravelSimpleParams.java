/*
 * Finds parameters written as {name} in text and hands each one to the subclass through dealParam.
 * doTravel walks every '{' in a range and takes the line that contains it. It skips braces that
 * follow a line comment or sit inside another open brace, then extracts the name up to the next
 * '}' on the same line and the description after the line's first '//' outside braces. The static
 * helpers locate lines, offsets and line numbers by searching for Constants.LINE_SEP.
 * deleteDescription applies the same brace test to strip '//' descriptions from a whole text.
 */
package com.huawei.enterprise.nmt.ui.params;

import com.huawei.anykit.core.util.StringUtil;
import com.huawei.enterprise.nmt.ui.Constants;

import java.util.Locale;

public abstract class TravelSimpleParams {

    public void doTravel(String fileContent, final int index, final int end) {
        int position = index;
        // After each '{' the scan moves forward one character so the next search starts past it; a
        // '{' beyond end stops the scan.
        while (position < end - 1) {
            position = fileContent.indexOf("{", position);
            if (position < 0 || position > end) {
                break;
            }
            String temLine = getLine(fileContent, position);
            int posInLine = getPosInLine(fileContent, position);// temLine中起始时“{”的位置
            if (!isParamBeginKey(temLine, posInLine)) {
                position++;
                continue;
            }
            // The closing '}' must be on the same line, so a brace left open on its line is
            // ignored.
            int nearestParam = temLine.indexOf("}", posInLine);
            if (nearestParam < 0) {
                position++;
                continue;
            }
            String paramDescription = parseParamDescription(temLine);
            if (paramDescription == null) {
                paramDescription = "";
            }
            // Example: the line "set {ip} //host address" yields the name "ip" and a description
            // starting "host address" and running to the end of the line returned by getLine.
            String paramString = temLine.substring(posInLine + "{".length(), nearestParam).trim();
            dealParam(fileContent, position, paramDescription, paramString);
            position++;
        }
    }

    /**
     * 处理读取到的参数
     * 
     * @param fileContent 正在处理的文件content
     * @param position 正在处理的参数在读取的文件中的位置
     * @param paramDescription 参数描述
     * @param paramString 参数字符串
     */
    protected abstract void dealParam(String fileContent, final int position, String paramDescription, String paramString);

    /**
     * Counts the separators that start at or before position and adds one, searching backwards and
     * stepping one character before each hit. Example: with two separators before position the
     * result is 3, and a position that is itself the start of a separator counts that separator.
     */
    public static long getLineNumber(String fileContent, int position) {
        final String lineSep = Constants.LINE_SEP;
        int lastNewLinePos = position;
        int line = 1;// 1表示第一行
        while (lastNewLinePos >= 0) {
            lastNewLinePos = fileContent.lastIndexOf(lineSep, lastNewLinePos);
            if (lastNewLinePos < 0) {
                break;
            }
            lastNewLinePos = lastNewLinePos - 1;
            line++;
        }
        return line;
    }

    public static boolean isParamBeginKey(final String line, final int pos) {
        boolean has = hasCommentKeyBefore(line, pos);
        if (has) {
            return false;
        }
        return !isPosInParam(line, pos);
    }

    /**
     * Offset of currentPosition from one character after the last separator start at or before it,
     * or from 0 on the first line.
     */
    public static int getPosInLine(String fileContent, final int currentPosition) {
        int lastEndLine = fileContent.lastIndexOf(Constants.LINE_SEP, currentPosition);
        if (lastEndLine < 0) {
            lastEndLine = 0;
        } else {
            lastEndLine++;
        }
        return currentPosition - lastEndLine;
    }

    public static String getLine(String fileContent, int currentPosition) {
        String lineSep = Constants.LINE_SEP;
        int lastEndLine = fileContent.lastIndexOf(lineSep, currentPosition);// 数“\n”右侧的“{”序号为0
        if (lastEndLine < 0) {// 第一行之前没有'\n'，该值为-1，即第0个字符前为“\n”
            lastEndLine = 0;
        } else {
            lastEndLine++;// 若起始位置是'\n'，则+1后为其下的字符
        }
        // The returned line ends one character past the next separator's start, so a one-character
        // separator is included; the last line runs to the end of the text.
        int endLine = fileContent.indexOf(lineSep, currentPosition);
        if (endLine < 0) {
            endLine = fileContent.length();
        } else {
            endLine++;
        }
        return fileContent.substring(lastEndLine, endLine);
    }

    /**
     * 是否在一个参数内。如果在一个参数内，前一个参数是：// xxx; aaaaa{}; // ccc;
     * bbb{}; 若pos处为ccc，则返回true;若pos处为bbb，则返回false;即pos在一个还未关闭参数字符'}'
     * 左侧的参数中时，返回true。
     * 
     * @param field 检查是否注释的那一行
     * @param pos 检查是否注释的那一行开始位置
     * @return true，如上描述
     */
    public static boolean isPosInParam(final String field, final int pos) {
        // Example: in "a{b}c{d", position 6 finds '{' at 5 and the last '}' at 3, so it is inside;
        // position 4 finds '{' at 1 and '}' at 3, so it is not. Because the '}' search starts at
        // pos + 1, a '}' right after pos counts as closing, so in "a{b}" position 2 is reported
        // outside.
        if (pos == 0) {
            return false;
        }
        int parrmNumber = field.lastIndexOf("{", pos - 1);
        if (parrmNumber < 0) {
            return false;
        }
        int endEventOfParam = field.lastIndexOf("}", pos + 1);// 向前找到一个参数结束字符，看是否在{之前，即,在{}之外。
        if (endEventOfParam < parrmNumber) {
            return true;
        }
        return false;
    }

    /**
     * 指定位置前是否有注释属于用户编写的注释，而非参数描述的注释
     * 
     * @param line 检查是否注释的那一行
     * @param pos 检查是否注释的那一行开始位置
     * @return true，如上描述
     */
    public static boolean hasCommentKeyBefore(final String line, final int pos) {
        // Checks the last '//' at or before pos. A '//' inside an open brace is part of a
        // parameter, so the search continues before it until a '//' outside braces is found or
        // none remains.
        int commentEvent = line.lastIndexOf("//", pos);
        if (commentEvent < 0) {
            return false;
        }
        if (!isPosInParam(line, commentEvent)) {
            return true;
        }
        return hasCommentKeyBefore(line, commentEvent - "//".length());
    }

    public static String parseParamDescription(final String line) {
        int position = 0;
        while (position < line.length()) {
            int flagOfDesc = line.indexOf("//", position);
            if (flagOfDesc < 0) {
                break;
            }
            // Returns everything after the first '//' that is not inside a brace, up to the end of
            // the given line; returns null when there is none, which doTravel turns into an empty
            // string.
            if (!isPosInParam(line, flagOfDesc)) {
                return line.substring(flagOfDesc + "//".length(), line.length());
            }
            position = flagOfDesc + "//".length();
        }
        return null;
    }

    public static String deleteDescriptionInline(String lineInFile) {
        // Cuts at the first '//' without checking braces, unlike deleteDescription.
        int indexOfDescription = lineInFile.indexOf("//");
        if (indexOfDescription < 0) {
            return lineInFile;
        }
        String temLineInFile = lineInFile.substring(0, indexOfDescription);
        if (StringUtil.isEmpty(temLineInFile)) {
            return "";
        }
        return temLineInFile;
    }

    public static String deleteDescription(final String fileContent) {
        String result = fileContent;
        int position = 0;
        // shift maps offsets in fileContent to the shrinking result; each replacement adds the new
        // line's length minus the old line's length.
        int shift = 0;// result中与fileContent相比的长度差
        while (position < fileContent.length()) {
            int flagOfDesc = fileContent.indexOf("//", position);
            if (flagOfDesc < 0) {
                break;
            }
            String temLine = getLine(fileContent, flagOfDesc);
            if (!isPosInParam(temLine, getPosInLine(fileContent, flagOfDesc)) && !isBeginWithSleepReturn(temLine)) { // 不以"//{ccc}"开头，并时不以"//@sleep"开头
                String deletingLine = temLine.substring(0, getPosInLine(fileContent, flagOfDesc));// temLine中起始时“//”的位置
                String newLine;
                // When nothing precedes the '//', the whole line returned by getLine is removed.
                // Otherwise the text before '//' is kept, with the separator restored when the
                // line ended with one, so "a{x} //d" becomes "a{x} ".
                if (StringUtil.isEmpty(deletingLine)) {
                    // Only this line, at its own position, is replaced.
                    newLine = deletingLine.trim();
                } else {
                    newLine = temLine.endsWith(Constants.LINE_SEP) ? deletingLine + Constants.LINE_SEP : deletingLine;
                }
                int lineStart = flagOfDesc - getPosInLine(fileContent, flagOfDesc) + shift;
                // The line must still be unchanged at the mapped offset, so once a line has been
                // rewritten, a later '//' on the same line fails this check and is skipped.
                if (result.startsWith(temLine, lineStart)) {
                    result = result.substring(0, lineStart) + newLine + result.substring(lineStart + temLine.length());
                    shift += newLine.length() - temLine.length();
                }
            }
            // Advancing past the found '//' means each '//' in the text is examined once.
            position = flagOfDesc + "//".length();
        }
        return result;
    }

    public static boolean isBeginWithSleepReturn(final String line) {
        return line.toLowerCase(Locale.getDefault()).trim().startsWith("//@sleep") || line.toLowerCase(Locale.getDefault()).trim().startsWith("//@enter");
    }
}
