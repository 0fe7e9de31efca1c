package com.huawei.enterprise.wtt.server;

import java.util.ArrayList;
import java.util.List;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.validators.ClassDeserializationValidator;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Example client standing for the Flex front end: calls one method of a remoting destination of a
 * running WTT server over AMF with BlazeDS's Java AMF client and prints the answer as JSON.
 * Usage: WttAmfClient destination.method [arg ...]; an argument is a string ("null" for null), "i:5" an int,
 * "@path" the bytes of a file, "[...]" a list, "{...}" a map (its values read the same way), "some.Dto{...}" a bean of that class and "some.Dto[...]" a list of them. The endpoint is
 * http://127.0.0.1:8120/messagebroker/amf unless -Dwtt.amf.url names another.
 */
public final class WttAmfClient
{
    private WttAmfClient()
    {
    }

    /**
     * main
     * 
     * @param args method and its arguments
     * @throws Exception when the call fails
     */
    public static void main(String[] args) throws Exception
    {
        // the answers hold the project's DTOs, which BlazeDS only creates when allowed
        ClassDeserializationValidator validator = new ClassDeserializationValidator();
        validator.addAllowClassPattern("com\\.huawei\\.enterprise\\..*");
        validator.addAllowClassPattern("java\\.(sql\\.Timestamp|math\\.BigDecimal)");
        validator.addAllowClassPattern("com\\.sun\\.jna\\.platform\\.win32\\.Guid\\$GUID");
        SerializationContext context = SerializationContext.getSerializationContext();
        context.setDeserializationValidator(validator);
        AMFConnection amf = new AMFConnection();
        amf.connect(System.getProperty("wtt.amf.url", "http://127.0.0.1:8120/messagebroker/amf"), context);
        try
        {
            List<Object> params = new ArrayList<Object>();
            for (int i = 1; i < args.length; i++)
            {
                params.add(toParam(args[i]));
            }
            Object answer = amf.call(args[0], params.toArray());
            System.out.println(null == answer ? "null" : JSONArray.fromObject(new Object[] {answer}).get(0));
        }
        finally
        {
            amf.close();
        }
    }

    private static Object toParam(String arg) throws ClassNotFoundException, java.io.IOException
    {
        int brace = arg.indexOf('{');
        int bracket = arg.indexOf('[');
        if ("null".equals(arg))
        {
            return null;
        }
        if (arg.startsWith("@"))
        {
            return java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(arg.substring(1)));
        }
        if (arg.startsWith("i:"))
        {
            return Integer.valueOf(arg.substring(2));
        }
        if (arg.startsWith("["))
        {
            List<Object> list = new ArrayList<Object>();
            for (Object item : JSONArray.fromObject(arg))
            {
                list.add((item instanceof JSONObject) ? toParam(item.toString()) : item);
            }
            return list;
        }
        if (0 == brace)
        {
            java.util.Map<String, Object> map = new java.util.HashMap<String, Object>();
            JSONObject json = JSONObject.fromObject(arg);
            for (Object key : json.keySet())
            {
                map.put(key.toString(), toParam(json.getString(key.toString())));
            }
            return map;
        }
        if (bracket > 0 && arg.endsWith("]"))
        {
            return new ArrayList<Object>(JSONArray.toCollection(JSONArray.fromObject(arg.substring(bracket)),
                Class.forName(arg.substring(0, bracket))));
        }
        if (brace > 0 && arg.endsWith("}"))
        {
            return JSONObject.toBean(JSONObject.fromObject(arg.substring(brace)), Class.forName(arg.substring(0, brace)));
        }
        return arg;
    }
}
