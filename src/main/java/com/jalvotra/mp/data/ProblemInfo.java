/*
 * Plain holder for one problem entry: a numeric id plus title, cause and solution text, each
 * exposed through a getter and setter with no checks.
 */
package com.jalvotra.mp.data;

public class ProblemInfo {

    /**
     * id
     */
    private int     id;
    /**
     * 问题标题
     */
    private String  probleTitle;
    /**
     * 问题原因
     */
    private String  probleCause;
    /**
     * 问题解决方案
     */
    private String  probleMethod;

    public String getProbleTitle() {
        return probleTitle;
    }

    public void setProbleTitle(String probleTitle) {
        this.probleTitle = probleTitle;
    }


    public String getProbleCause() {
        return probleCause;
    }

    public void setProbleCause(String probleCause) {
        this.probleCause = probleCause;
    }

    public String getProbleMethod() {
        return probleMethod;
    }

    public void setProbleMethod(String probleMethod) {
        this.probleMethod = probleMethod;
    }


    /**
     * The id stays 0 until setId is called, since nothing else assigns it.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


}
