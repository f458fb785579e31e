package com.privalix.command;

/**
 * 魔方命令处理工具
 */
public class CubeUtils extends CommandUtils{
}
