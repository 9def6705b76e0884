/*
 * Reflection helpers that the base activities use to call a binding setter and to instantiate
 * classes named by a subclass's generic type arguments. Each method catches every exception and
 * returns null instead of throwing; only the two instance methods log the failure.
 */
package com.jalvotra.mp.base.activity;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public class ReflectUtil {
    private static final String TAG="ReflectUtil";

    public static Object invoke(Object obj,String name,Object data){
        Object result=null;
        try{
            // getMethod matches exact parameter types, so a setter declared for a supertype of
            // data's class is not found.
            Method method= obj.getClass().getMethod(name,data.getClass());
            result=method.invoke(obj,data);
        }catch (Exception e){
        }
        return result;
    }
    public static <R> R instance(int position,Class cls,Object data){
        R result=null;
        try {
            // Reads the type arguments that cls gives its direct superclass; if that superclass is
            // not parameterized, the cast fails and null is returned.
            ParameterizedType pt = (ParameterizedType) cls.getGenericSuperclass();
            Class<R> presentClass = (Class<R>)pt.getActualTypeArguments()[position];
            // The constructor must take exactly data's runtime class.
            Constructor<R> constructor = presentClass.getConstructor(data.getClass());
            result= constructor.newInstance(data);
        } catch (Exception e) {
            Log.e(TAG, "View 需要一个以该 Activity 为参数的构造方法",e);
        }
        return result;
    }

    public static <R> R  instance(int position,Object object){
        R result=null;
        try {
            ParameterizedType pt = (ParameterizedType) object.getClass().getGenericSuperclass();
            Class<R> presentClass = (Class<R>)pt.getActualTypeArguments()[position];
            // Requires an accessible no-argument constructor.
            result=presentClass.newInstance();
        } catch (Exception e) {
            Log.e(TAG, "Presenter 或 data 需要实现默认构造：构造方法（）",e);
        } 
        return result;
    }
}
