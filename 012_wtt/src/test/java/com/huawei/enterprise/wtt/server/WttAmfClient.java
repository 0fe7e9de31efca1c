package com.huawei.enterprise.wtt.server;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;
import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;
import net.sf.json.util.JSONUtils;

/**
 * Example client standing for the Flex front end: calls one method of a remoting destination of a
 * running WTT server over AMF with BlazeDS's Java AMF client and prints the answer as JSON.
 * Usage: WttAmfClient destination.method [arg ...]; each argument is passed as the method's declared type:
 * JSON ("{...}" a bean or map, "[...]" a list or array, the form the answers print in), "@path" the bytes of a file,
 * "null" for null, anything else the text itself. As the front end does, it asks the licence guard first and calls
 * nothing when the guard refuses, except for the licence page's own calls. The endpoint is
 * http://127.0.0.1:8120/messagebroker/amf unless -Dwtt.amf.url names another.
 */
public final class WttAmfClient
{
    /** The licence page's calls, which the front end makes before the guard lets it offer any job. */
    private static final List<String> LICENCE_PAGE = Arrays.asList("requestGuardCheck", "requestParamsCheck", "w3Auth",
        "licenseFileAuth", "specialAuth", "getOverTimeRestDays", "freeAuth");

    /**
     * Only main is used; no instances.
     */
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
        AMFConnection amf = new AMFConnection();
        // answers arrive as maps, as the front end sees the project's objects
        amf.setInstantiateTypes(false);
        // The default endpoint is used unless -Dwtt.amf.url is set.
        amf.connect(System.getProperty("wtt.amf.url", "http://127.0.0.1:8120/messagebroker/amf"));
        try
        {
            // The method is the part after the last dot, e.g.
            // "common.flexservice.WttFlexService.refreshData" gives "refreshData".
            String name = args[0].substring(args[0].lastIndexOf('.') + 1);
            if (!LICENCE_PAGE.contains(name))
            {
                // The guard is always asked through UniKitFlexService, whatever destination is
                // named.
                int guard = ((Number) amf.call("common.flexservice.UniKitFlexService.requestGuardCheck")).intValue();
                // 1 to 4: no licence, expired, another machine's, clock set back (5x and 8x only warn of the days left)
                if (1 <= guard && guard <= 4)
                {
                    System.out.println("licence guard: " + guard + ", " + name + " not called");
                    return;
                }
            }
            // Drops ".name" to leave the destination, here "common.flexservice.WttFlexService".
            Type[] types = method(args[0].substring(0, args[0].length() - name.length() - 1), name)
                .getGenericParameterTypes();
            List<Object> params = new ArrayList<Object>();
            // More arguments than the method declares overflow types; fewer are passed as given.
            for (int i = 1; i < args.length; i++)
            {
                params.add(toParam(args[i], types[i - 1]));
            }
            Object answer = amf.call(args[0], params.toArray());
            // Wrapping the answer in an array lets json-lib print any answer, even a plain string
            // or number; get(0) unwraps it.
            System.out.println(null == answer ? "null" : JSONArray.fromObject(new Object[] {answer}).get(0));
        }
        catch (ServerStatusException e)
        {
            // a business error carries its message in the root cause
            Map<?, ?> fault = (Map<?, ?>) e.getData();
            // The fault data is a map because typed instances are turned off above.
            Object cause = fault.get("rootCause");
            System.out.println("error: " + (cause instanceof Map && null != ((Map<?, ?>) cause).get("businessMsg")
                ? ((Map<?, ?>) cause).get("businessMsg") : fault.get("message")));
        }
        finally
        {
            amf.close();
        }
    }

    /** The method behind a destination: common.flexservice.X of wtt or of unikit (flex-servlet.xml). */
    private static Method method(String destination, String name) throws ClassNotFoundException
    {
        Class<?> service;
        try
        {
            // wtt is tried before unikit, so a wtt class hides a unikit class of the same name.
            service = Class.forName("com.huawei.enterprise.wtt." + destination);
        }
        catch (ClassNotFoundException e)
        {
            service = Class.forName("com.huawei.enterprise.unikit." + destination);
        }
        for (Method method : service.getMethods())
        {
            // Matched by name only; with overloads, the first one getMethods returns is taken.
            if (method.getName().equals(name))
            {
                return method;
            }
        }
        throw new IllegalArgumentException(name + " is no method of " + destination);
    }

    private static Object toParam(String arg, Type type) throws Exception
    {
        // The literal "null" is always null, so the text "null" cannot be passed.
        if ("null".equals(arg))
        {
            return null;
        }
        // "@path" is always read as bytes, even for a String parameter.
        if (arg.startsWith("@"))
        {
            return java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(arg.substring(1)));
        }
        // A String parameter takes text starting with "{" or "[" unparsed.
        if (String.class != type && (arg.startsWith("{") || arg.startsWith("[")))
        {
            return toType(JSONSerializer.toJSON(arg), type);
        }
        return toType(arg, type);
    }

    /** A JSON value as the given type: a bean by its setters and public fields, lists and maps by their element types. */
    private static Object toType(Object json, Type type) throws Exception
    {
        // Type variables and wildcards fall back to Object.
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType()
            : type instanceof Class ? type : Object.class);
        if (JSONNull.getInstance().equals(json))
        {
            return null;
        }
        if (json instanceof JSONArray)
        {
            // An array takes its component type, a list its first type argument; a raw List gets
            // untyped elements.
            Type item = raw.isArray() ? raw.getComponentType() : typeArgument(type, 0);
            List<Object> list = new ArrayList<Object>();
            for (Object value : (JSONArray) json)
            {
                list.add(toType(value, item));
            }
            if (!raw.isArray())
            {
                return list;
            }
            Object array = Array.newInstance(raw.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++)
            {
                // Array.set unboxes into primitive arrays, so "[1,2]" can fill an int[].
                Array.set(array, i, list.get(i));
            }
            return array;
        }
        // Also true for Map and Object, so a JSON object for an Object parameter becomes a
        // HashMap; values take the map's second type argument.
        if (json instanceof JSONObject && raw.isAssignableFrom(HashMap.class))
        {
            Map<String, Object> map = new HashMap<String, Object>();
            for (Object key : ((JSONObject) json).keySet())
            {
                map.put(key.toString(), toType(((JSONObject) json).get(key), typeArgument(type, 1)));
            }
            return map;
        }
        if (json instanceof JSONObject)
        {
            JSONObject object = (JSONObject) json;
            // The bean type needs an accessible no-argument constructor.
            Object bean = raw.getDeclaredConstructor().newInstance();
            for (PropertyDescriptor property : Introspector.getBeanInfo(raw).getPropertyDescriptors())
            {
                Method setter = property.getWriteMethod();
                // Keys without a setter, missing keys and JSON nulls are skipped, so those
                // properties keep the constructor's values.
                Object value = object.containsKey(property.getName()) && null != setter
                    ? toType(object.get(property.getName()), setter.getGenericParameterTypes()[0]) : null;
                if (null != value)
                {
                    setter.invoke(bean, value);
                }
            }
            // public fields: JNA structures such as the network card's GUID
            for (Field field : raw.getFields())
            {
                if (!Modifier.isStatic(field.getModifiers()) && object.containsKey(field.getName()))
                {
                    field.set(bean, toType(object.get(field.getName()), field.getGenericType()));
                }
            }
            return bean;
        }
        // Plain values stay as given for Object; any other type is converted by json-lib, e.g. "5"
        // for an int.
        return Object.class == raw ? json : JSONUtils.getMorpherRegistry().morph(raw, json);
    }

    private static Type typeArgument(Type type, int index)
    {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[index]
            : Object.class;
    }
}
