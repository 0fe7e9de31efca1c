/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.huawei.enterprise.unikit.util.fileutil;

public class UniKitPdfW
{
}
