package com.meldetra.huinongbao.moments.util

import android.text.TextUtils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer

object UnicodeEscapeUtil {

    /*** 中文转换成Unicode编码  */
    fun encodeToUnicode(gbString: String): String {
        val utfBytes = gbString.toCharArray()
        var unicodeBytes = ""
        for (i in utfBytes.indices) {
            var hexB = Integer.toHexString(utfBytes[i].toInt())
            if (hexB.length < 4) {
                hexB = hexB.padStart(4, '0')
            }
            unicodeBytes += "\\u" + hexB
        }
        return unicodeBytes
    }

    /*** 将字符串中的\u转义序列还原为字符  */
    fun escape(input: String) : String{
        if (TextUtils.isEmpty(input)){
            return input
        }
        val writer = StringWriter(input.length * 2)
        unescapeTo(input, writer)
        return writer.toString()
    }

    fun unescapeTo(input: CharSequence, out: Writer) {
        val length = input.length
        var i = 0
        while (i < length) {
            val use = unescapeAt(input, i, out)
            if (use == 0) {
                val char = input[i]
                out.write(char.toInt())
                i++
                if (Character.isHighSurrogate(char) && i < length) {
                    val next = input[i]
                    if (Character.isLowSurrogate(next)) {
                        out.write(next.toInt())
                        i++
                    }
                }
            } else {
                (0 until use).forEach {
                    // For sequences made only of ASCII chars, each step advances exactly one char.
                    i += Character.charCount(Character.codePointAt(input, i))
                }
            }
        }
    }

    /*** 返回在位置i处消耗的字符数，不是转义序列时返回0  */
    @Throws(IOException::class)
    fun unescapeAt(input: CharSequence, i: Int, out: Writer): Int {
        // A trailing backslash, or one not followed by u, is not a sequence.
        if (input[i] != '\\' || i + 1 >= input.length || input[i + 1] != 'u') {
            return 0
        }

        var prefixLength = 2
        while (i + prefixLength < input.length && input[i + prefixLength] == 'u') {
            prefixLength++
        }

        if (i + prefixLength < input.length && input[i + prefixLength] == '+') {
            prefixLength++
        }

        var digitCount = 4
        while (digitCount > 0) {
            if (i + prefixLength + digitCount <= input.length) {
                val hexDigits = input.subSequence(i + prefixLength, i + prefixLength + digitCount)
                try {
                    out.write(Integer.parseInt(hexDigits.toString(), 16).toChar().toInt())
                } catch (e: NumberFormatException) {
                    digitCount--
                    continue
                }

                return prefixLength + digitCount
            }
            digitCount--
        }
        return 0
    }

}
