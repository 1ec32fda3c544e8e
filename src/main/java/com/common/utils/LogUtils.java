package com.common.utils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogUtils {

    private static Log logger = LogFactory.getLog(LogUtils.class);

    /**
     * 记录操作日志
     *
     * @param content 日志内容
     */
    public static void logOperation(String content) {
        logger.error(content);
    }

    /**
     * 记录异常日志
     *
     * @param content 日志内容
     * @param e       异常信息
     */
    public static void logException(String content, Throwable e) {
        logger.fatal(content, e);
    }

    /**
     * 记录页面渲染信息
     *
     * @param content 日志信息
     */
    public static void logPageXml(String content) {
        log("pagexml", content);
    }

    /**
     * 记录页面渲染信息（异常）
     *
     * @param content 日志信息
     * @param e       异常信息
     */
    public static void logPageXml(String content, Throwable e) {
        log("pagexml", content, e);
    }

    /**
     * 记录页面数据源信息
     *
     * @param content 日志信息
     */
    public static void logSqlDataSource(String content) {
        log("sqldatasource", content);
    }

    /**
     * 记录页面数据源信息
     *
     * @param content 日志信息
     * @param e       异常信息
     */
    public static void logSqlDataSource(String content, Throwable e) {
        log("sqldatasource", content, e);
    }

    /**
     * 记录URL匹配日志
     *
     * @param content
     */
    public static void logUrlMatcher(String content) {
        log("urlmatcher", content);
    }

    /**
     * 记录URL匹配日志（异常）
     *
     * @param content
     * @param e
     */
    public static void logUrlMatcher(String content, Throwable e) {
        log("urlmatcher", content, e);
    }

    /**
     * 记录状态机日志
     *
     * @param content
     */
    public static void logStatemachine(String content) {
        log("statemachine", content);
    }

    /**
     * 记录状态机日志（异常）
     *
     * @param content
     * @param e
     */
    public static void logStatemachine(String content, Throwable e) {
        log("statemachine", content, e);
    }

    /**
     * 记录ModelAndViewProvider日志
     *
     * @param content
     */
    public static void logModelAndViewProvider(String content) {
        log("modelAndViewProvider", content);
    }

    /**
     * 记录ModelAndViewProvider日志（异常）
     *
     * @param content
     * @param e
     */
    public static void logModelAndViewProvider(String content, Throwable e) {
        log("modelAndViewProvider", content, e);
    }


    /**
     * 记录任意日志
     *
     * @param name 日志名称
     * @param content 日志信息
     */
    public static void log(String name, String content) {
        log(name, content, null);
    }

    /**
     * 记录任意日志（异常）
     *
     * @param name 日志名称
     * @param content 日志信息
     * @param e 异常信息
     */
    public static void log(String name, String content, Throwable e) {
        LogFactory.getLog(name).error(content, e);
        LogFactory.getLog("all").error(content, e);
    }
}
