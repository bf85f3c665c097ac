/*
 * Builds request signatures and random strings. generateSignature joins the HTTP method, the
 * sorted non-blank headers, the canonical URI, a digest of the body and the secret into
 * newline-separated text. It then hashes that text with the algorithm named in the x-xy-signtype
 * header, or MD5 if the header is empty. randomString fills a char buffer from its last index down
 * with random characters from a range or an array, keeping surrogate pairs in high-then-low order.
 */
package com.valvirex.sdk.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * 签名工具类。
 */
public class SignatureUtils {
    /**
     * 随机生成字符串
     * 
     * @return String
     */
    public static String randomString(int count) {
        // Asks for letters and digits from ' ' up to 'z' using a fresh Random.
        return randomString(count, 0, 0, true, true, null, new Random());
    }

    /**
     * 生成签名数据
     * 
     * @param httpMethod http方式
     * @param headers header
     * @param canonicalURI 资源定位符
     * @param content 请求体
     * @param secret 安全码
     * @return String 签名串
     */
    public static String generateSignature(String httpMethod, Map<String, String> headers,
            String canonicalURI, byte[] content, String secret) {
        //判断headers是否为空
        if (headers == null) {
            // A null header map gives an empty signature instead of throwing.
            return "";
        }

        //定义一个字符串缓存
        StringBuilder sb = new StringBuilder();
        //httpMethod
        sb.append(httpMethod).append("\n");
        //签名Header
        Set<String> keySet = headers.keySet();
        //数组转换
        String[] headers2sign = keySet.toArray(new String[keySet.size()]);
        /*对HEADER数组进行排序*/
        Arrays.sort(headers2sign);
        //遍历Header
        for (String name : headers2sign) {
            // Sorting makes the order independent of the map's iteration order. A null value
            // becomes the text "null" and is kept, while blank values are skipped.
            String value = String.valueOf(headers.get(name));
            if (value.trim().length() > 0) {
                //重新组装header 格式为 name=value&
                sb.append(name).append("=").append(value.trim()).append("&");
            }
        }
        //去除最后一个字符
        sb.deleteCharAt(sb.length() - 1);
        // The deleteCharAt above removes the trailing &, so {b=2, a=1} becomes a=1&b=2. If no
        // header was appended, it removes the newline after the method instead.
        sb.append("\n");
        //标准URI 请求资源
        sb.append(canonicalURI);
        sb.append("\n");

        //Content
        if (content != null && content.length > 0) {
            sb.append(HashUtils.digest(content));
        } else {
            // A null body and an empty body both digest zero bytes, so they produce the same line.
            sb.append(HashUtils.digest("".getBytes(Charset.forName("UTF-8"))));
        }
        sb.append("\n");

        //安全码
        sb.append(secret);

        //结果字符串
        String signatureDate = "";
        
        String signType = headers.get("x-xy-signtype");
        
        //签名类型
        SignType signatyreType = null;
        if (!TextUtils.isEmpty(signType)) {
            // valueOf throws IllegalArgumentException unless the header value is exactly MD5,
            // SHA256 or HMAC_SHA256.
            signatyreType = SignType.valueOf(signType);
        }
        
        if (signatyreType == null) {
            // 默认是MD5加密
            signatyreType = SignType.MD5;
        }
        //判断签名类型
        switch (signatyreType) {
            case MD5:
                //md5加密
                signatureDate = HashUtils.md5(sb.toString()).toUpperCase();
                break;
            case SHA256:
                //sha256加密
                signatureDate = HashUtils.sha256(sb.toString()).toUpperCase();
                break;
            case HMAC_SHA256:
                // HMAC uses the secret as its key even though the secret is already the last line
                // of the text; all three results are upper-cased.
                signatureDate = HashUtils.hmacSha256(sb.toString(), secret).toUpperCase();
                break;
            default:
        }
        return signatureDate;
    }

    /**
     * 生成随机字符串
     */
    public static String randomString(int count, int start, int end, boolean letters,
            boolean numbers, char[] chars, Random random) {

        if (count == 0) {
            return "";
        } else if (count < 0) {
            throw new IllegalArgumentException("Requested random string length " + count
                    + " is less than 0.");
        }
        // When start and end are both 0, characters come from ' ' to 'z' inclusive; when neither
        // letters nor numbers are wanted, the range widens to 0 up to Integer.MAX_VALUE, cast to
        // char.
        if ((start == 0) && (end == 0)) {
            end = 'z' + 1;
            start = ' ';
            if (!letters && !numbers) {
                start = 0;
                end = Integer.MAX_VALUE;
            }
        }

        char[] buffer = new char[count];
        int gap = end - start;

        // Each pass fills the slot just below the previous one; a rejected character undoes the
        // decrement with count++, so the same slot is drawn again.
        while (count-- != 0) {
            char ch;
            if (chars == null) {
                ch = (char) (random.nextInt(gap) + start);
            } else {
                // With an array, indices run from start to end minus 1, so the array must cover
                // that range.
                ch = chars[random.nextInt(gap) + start];
            }
            if ((letters && Character.isLetter(ch)) || (numbers && Character.isDigit(ch))
                    || (!letters && !numbers)) {
                // A low surrogate is stored with a random high surrogate one slot earlier so the
                // pair reads high then low; at index 0 there is no room, so the slot is drawn
                // again.
                if (ch >= 56320 && ch <= 57343) {
                    if (count == 0) {
                        count++;
                    } else {
                        // low surrogate, insert high surrogate after putting it in
                        buffer[count] = ch;
                        count--;
                        buffer[count] = (char) (55296 + random.nextInt(128));
                    }
                } else if (ch >= 55296 && ch <= 56191) {
                    // A high surrogate takes the earlier slot and a random low surrogate the
                    // current one, again redrawing at index 0.
                    if (count == 0) {
                        count++;
                    } else {
                        // high surrogate, insert low surrogate before putting it in
                        buffer[count] = (char) (56320 + random.nextInt(128));
                        count--;
                        buffer[count] = ch;
                    }
                } else if (ch >= 56192 && ch <= 56319) {
                    // private high surrogate, skip it
                    count++;
                } else {
                    buffer[count] = ch;
                }
            } else {
                count++;
            }
        }
        return new String(buffer);
    }

    public enum SignType {
        MD5, SHA256, HMAC_SHA256
    }

}
