package net.quamebex.android.mztapp.utils;

/**
 * SM4 加解密工具（与 Sm4Context 配套）；缓存工具只创建它，尚未调用任何加解密方法
 */
public class Sm4Utils {
}
