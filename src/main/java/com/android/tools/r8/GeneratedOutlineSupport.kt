/*
 * Provides stateless static helpers that each run one short, fixed series of steps. The steps
 * include arithmetic on four numbers, string building with StringBuilder, Kotlin null-parameter
 * checks followed by a return, filling maps, lists and sets, Parcel writes, and algorithm
 * registration on a BouncyCastle ConfigurableProvider. The object holds no fields, so calls share
 * no state and need no order; any state changed belongs to the builders, maps, providers, parcels
 * or canvases passed in. Several helpers fill a caller's builder or collection and then return a
 * fresh one, so a caller can chain them with the result as the next container to fill.
 */
package com.android.tools.r8

import android.database.Cursor
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.EditText
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.utils.DaoDateTimeConverter
import com.google.gson.Gson
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.utils.AppDataTypeToken
import com.nortenix.app.utils.BankNamesMapTypeToken
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.Group
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import kotlin.jvm.internal.Intrinsics
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.ASN1TaggedObject
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.bouncycastle.math.ec.ECFieldElement
import org.greenrobot.greendao.database.Database
import org.xmlpull.v1.XmlPullParser

/** Shared code fragments outlined out of their callers. */
object GeneratedOutlineSupport {
  /**
   * Float arithmetic with IEEE rounding, for example (5 - 2) * 3 + 1 = 10.
   */
  @JvmStatic fun outline0(first: Float, second: Float, third: Float, fourth: Float) = (first - second) * third + fourth
  /**
   * For example (2 * 3 + 1) * 4 = 28.
   */
  @JvmStatic fun outline1(first: Float, second: Float, third: Float, fourth: Float) = (first * second + third) * fourth
  /**
   * The product is subtracted from the third argument, for example (10 - 2 * 3) * 2 = 8.
   */
  @JvmStatic fun outline2(first: Float, second: Float, third: Float, fourth: Float) = (third - first * second) * fourth
  /**
   * Uses the raw bit pattern of the float, not its numeric value, so 0.0f and -0.0f give different
   * results; 0.0f has bits 0 and yields offset * factor, and the Int arithmetic wraps on overflow.
   */
  @JvmStatic fun outline3(value: Float, offset: Int, factor: Int) = (value.toBits() + offset) * factor
  /**
   * Int addition wraps silently past Int.MAX_VALUE.
   */
  @JvmStatic fun outline4(first: Int, second: Int, third: Int, fourth: Int) = first + second + third + fourth
  /**
   * The sum is taken before the multiply, for example (1 + 2) * 3 + 4 = 13.
   */
  @JvmStatic fun sumTimesPlus(first: Int, second: Int, third: Int, fourth: Int) = (first + second) * third + fourth
  /**
   * For example 2 * 3 + 4 + 5 = 15.
   */
  @JvmStatic fun outline6(first: Int, second: Int, third: Int, fourth: Int) = first * second + third + fourth
  /**
   * Integer division truncates after the multiply, for example 7 * 3 / 2 + 1 = 21 / 2 + 1 = 11; a
   * zero third argument throws ArithmeticException.
   */
  @JvmStatic fun outline7(first: Int, second: Int, third: Int, fourth: Int) = first * second / third + fourth
  /**
   * The also block runs as the second operand is evaluated, so one element is read from the parcel
   * and appended to items before first + second is returned; the parcel's read position advances
   * as a side effect.
   */
  @JvmStatic fun <T> outline8(creator: Parcelable.Creator<T>, parcel: Parcel, items: ArrayList<T>, first: Int, second: Int) = first + second.also { items.add(creator.createFromParcel(parcel)) }
  /**
   * Each check throws NullPointerException naming the given parameter; the function is only
   * null-checked, and the result depends only on the sequence length.
   */
  @JvmStatic fun outline9(sequence: CharSequence?, sequenceName: String?, function: Function1<Char, Any>?, functionName: String?): Int {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return sequence!!.length
  }
  /**
   * A null text becomes the four-character string "null", so null gives 4 + extra.
   */
  @JvmStatic fun outline10(text: String?, extra: Int) = text.toString().length + extra
  /**
   * Combines the content-based String hash with offset and factor; the Int result wraps on
   * overflow.
   */
  @JvmStatic fun outline11(text: String, offset: Int, factor: Int) = (text.hashCode() + offset) * factor
  /**
   * The List hash depends on every element and its order, so equal lists give equal results.
   */
  @JvmStatic fun outline12(list: List<Any?>, offset: Int, factor: Int) = (list.hashCode() + offset) * factor
  /**
   * UInt addition wraps modulo 2^32 and toInt reinterprets the bits, so 4294967295u plus 1 gives
   * 0; a null value throws at the !! operator.
   */
  @JvmStatic fun outline13(value: UInt?, addend: Int): Int = (value!! + addend.toUInt()).toInt()
  /**
   * Long arithmetic wraps on overflow.
   */
  @JvmStatic fun outline14(first: Long, second: Long, third: Long, fourth: Long) = first * second + third + fourth
  @JvmStatic fun outline15(first: Long, second: Long, third: Long, fourth: Long) = (first * second + third) * fourth
  /**
   * The target type comes from the token, so the result's shape is whatever that token describes;
   * Gson returns null for null json.
   */
  @JvmStatic fun outline18(gson: Gson, json: String?): Any? = gson.fromJson(json, AppDataTypeToken().type)
  @JvmStatic fun outline19(gson: Gson, json: String?): Any? = gson.fromJson(json, BankNamesMapTypeToken().type)
  /**
   * Passes the character at index; an index outside 0 until length throws.
   */
  @JvmStatic fun <T, R> outline20(sequence: CharSequence, index: Int, function: Function1<T, R>) = function.invoke(sequence[index] as T)
  /**
   * Stores the Double's decimal text under key and returns the value the key held before, or null;
   * HashMap accepts a null key.
   */
  @JvmStatic fun outline21(value: Double?, map: HashMap<String?, String>, key: String?): String? = map.put(key, value!!.toString())
  /**
   * fromEnd of 1 selects the last element; 0 or more than size throws IndexOutOfBoundsException.
   */
  @JvmStatic fun outline23(list: List<Any>, fromEnd: Int) = list[list.size - fromEnd]
  /**
   * The signed byte is read as unsigned before the call, so -1 arrives as 255u.
   */
  @JvmStatic fun <T, R> outline24(bytes: ByteArray, index: Int, function: Function1<T, R>) = function.invoke(bytes[index].toUByte() as T)
  /**
   * Same idea for Int: -1 arrives as 4294967295u.
   */
  @JvmStatic fun <T, R> outline25(ints: IntArray, index: Int, function: Function1<T, R>) = function.invoke(ints[index].toUInt() as T)
  @JvmStatic fun <T, R> outline26(longs: LongArray, index: Int, function: Function1<T, R>) = function.invoke(longs[index].toULong() as T)
  @JvmStatic fun <T, R> outline27(shorts: ShortArray, index: Int, function: Function1<T, R>) = function.invoke(shorts[index].toUShort() as T)
  /**
   * x and y are added as numbers before appending; with x = 2, y = 3, ':' and z = 7 this appends
   * "5:7" and returns the whole builder text.
   */
  @JvmStatic fun outline28(x: Int, y: Int, builder: StringBuilder, separator: Char, z: Int) = builder.append(x + y).append(separator).append(z).toString()
  /**
   * capacity only pre-sizes the buffer and does not limit the length; null strings append as
   * "null".
   */
  @JvmStatic fun outline29(capacity: Int, text: String?, number: Int) = StringBuilder(capacity).append(text).append(number).toString()
  @JvmStatic fun outline30(capacity: Int, text: String?, number: Int, suffix: String?, count: Int) = StringBuilder(capacity).append(text).append(number).append(suffix).append(count).toString()
  @JvmStatic fun outline31(capacity: Int, first: String?, second: String?) = StringBuilder(capacity).append(first).append(second).toString()
  @JvmStatic fun outline32(capacity: Int, first: String?, second: String?, third: String?) = StringBuilder(capacity).append(first).append(second).append(third).toString()
  /**
   * Trims whitespace at both ends only.
   */
  @JvmStatic fun outline33(text: EditText) = text.text.toString().trim()
  /**
   * A null exception message appends as "null".
   */
  @JvmStatic fun outline36(e: IOException, builder: StringBuilder) = builder.append(e.message).toString()
  @JvmStatic fun appendClassNameAndSuffix(clazz: Class<*>, builder: StringBuilder, suffix: String?) = builder.append(clazz.name).append(suffix).toString()
  @JvmStatic fun outline38(e: Exception, builder: StringBuilder) = builder.append(e.message).toString()
  /**
   * Exception.toString adds the class name in front of the message.
   */
  @JvmStatic fun outline39(e: Exception, builder: StringBuilder) = builder.append(e.toString()).toString()
  @JvmStatic fun outline40(value: Any, builder: StringBuilder) = builder.append(value.javaClass.name).toString()
  @JvmStatic fun outline41(prefix: String?, separator: Char, suffix: String?) = StringBuilder().append(prefix).append(separator).append(suffix).toString()
  @JvmStatic fun outline42(prefix: String?, number: Int) = StringBuilder().append(prefix).append(number).toString()
  /**
   * Cuts after the first occurrence of the character, for example "a=b" with '=' and offset 1
   * gives "b"; if the character is absent, indexOf returns -1, so an offset of 1 returns the whole
   * string.
   */
  @JvmStatic fun outline43(text: String, ch: Int, offset: Int) = text.substring(text.indexOf(ch.toChar()) + offset)
  @JvmStatic fun outline44(prefix: String?, number: Int, suffix: String?) = StringBuilder().append(prefix).append(number).append(suffix).toString()
  @JvmStatic fun outline45(prefix: String?, first: Int, middle: String?, second: Int) = StringBuilder().append(prefix).append(first).append(middle).append(second).toString()
  @JvmStatic fun outline46(prefix: String?, first: Int, middle: String?, second: Int, suffix: String?) = StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix).toString()
  @JvmStatic fun outline47(prefix: String?, number: Long) = StringBuilder().append(prefix).append(number).toString()
  @JvmStatic fun outline48(prefix: String?, number: Long, suffix: String?) = StringBuilder().append(prefix).append(number).append(suffix).toString()
  @JvmStatic fun outline49(prefix: String?, fragment: Fragment?, suffix: String?) = StringBuilder().append(prefix).append(fragment).append(suffix).toString()
  @JvmStatic fun outline50(prefix: String?, e: IOException?) = StringBuilder().append(prefix).append(e).toString()
  @JvmStatic fun outline51(prefix: String?, clazz: Class<*>?) = StringBuilder().append(prefix).append(clazz).toString()
  @JvmStatic fun outline52(first: String?, second: String?) = StringBuilder().append(first).append(second).toString()
  /**
   * Compiles the pattern on every call and replaces every match, not just the first.
   */
  @JvmStatic fun outline53(pattern: String, input: String, replacement: String) = Regex(pattern).replace(input, replacement)
  @JvmStatic fun outline54(first: String?, second: String?, third: String?) = StringBuilder().append(first).append(second).append(third).toString()
  @JvmStatic fun outline55(first: String?, second: String?, third: String?, fourth: String?, fifth: String?) = StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth).toString()
  @JvmStatic fun outline56(builder: StringBuilder, number: Int, separator: Char) = builder.append(number).append(separator).toString()
  @JvmStatic fun outline57(builder: StringBuilder, number: Int, suffix: String?) = builder.append(number).append(suffix).toString()
  @JvmStatic fun outline58(builder: StringBuilder, number: Long, separator: Char) = builder.append(number).append(separator).toString()
  @JvmStatic fun outline59(builder: StringBuilder, number: Long, suffix: String?) = builder.append(number).append(suffix).toString()
  @JvmStatic fun outline60(builder: StringBuilder, fragment: Fragment?, suffix: String?) = builder.append(fragment).append(suffix).toString()
  @JvmStatic fun outline61(builder: StringBuilder, wallet: Wallet?, separator: Char) = builder.append(wallet).append(separator).toString()
  @JvmStatic fun outline62(builder: StringBuilder, value: Any?, separator: Char) = builder.append(value).append(separator).toString()
  /**
   * The Any? cast selects the Object overload of append; null still renders as "null".
   */
  @JvmStatic fun outline63(builder: StringBuilder, text: String?, separator: Char) = builder.append(text as Any?).append(separator).toString()
  @JvmStatic fun outline64(builder: StringBuilder, text: String?, separator: Char) = builder.append(text).append(separator).toString()
  @JvmStatic fun outline65(builder: StringBuilder, first: String?, second: String?) = builder.append(first as Any?).append(second).toString()
  @JvmStatic fun outline66(builder: StringBuilder, first: String?, second: String?) = builder.append(first).append(second).toString()
  @JvmStatic fun outline67(builder: StringBuilder, first: String?, second: String?, third: String?) = builder.append(first).append(second).append(third).toString()
  @JvmStatic fun outline68(builder: StringBuilder, list: List<*>?, separator: Char) = builder.append(list).append(separator).toString()
  @JvmStatic fun outline69(builder: StringBuilder, map: Map<*, *>?, separator: Char) = builder.append(map).append(separator).toString()
  @JvmStatic fun outline70(builder: StringBuilder, flag: Boolean, separator: Char) = builder.append(flag).append(separator).toString()
  @JvmStatic fun outline71(builder: StringBuilder, flag: Boolean, suffix: String?) = builder.append(flag).append(suffix).toString()
  @JvmStatic fun outline72(locale: Locale?, localeName: String?, text: String, upperLocale: Locale, resultName: String?): String {
    Intrinsics.checkNotNullExpressionValue(locale, localeName)
    val result = text.uppercase(upperLocale)
    Intrinsics.checkNotNullExpressionValue(result, resultName)
    return result
  }
  @JvmStatic fun outline73(sequence: ASN1Sequence, builder: StringBuilder) = builder.append(sequence.size()).toString()
  @JvmStatic fun outline74(taggedObject: ASN1TaggedObject, builder: StringBuilder) = builder.append(taggedObject.tagNo).toString()
  @JvmStatic fun outline75(parameters: CipherParameters, builder: StringBuilder) = builder.append(parameters.javaClass.name).toString()
  /**
   * Registers the key and value first, then returns the two strings joined, with null rendered as
   * "null".
   */
  @JvmStatic fun outline76(provider: ConfigurableProvider, key: String, value: String, prefix: String?, suffix: String?) = "$prefix$suffix".also { provider.addAlgorithm(key, value) }
  @JvmStatic fun outline77(parser: XmlPullParser, builder: StringBuilder, suffix: String?) = builder.append(parser.positionDescription).append(suffix).toString()
  /**
   * copyOf truncates args to count or pads with nulls; String.format uses the default locale.
   */
  @JvmStatic fun outline78(args: Array<Any?>, count: Int, format: String, resultName: String?): String {
    val objects = args.copyOf(count)
    val result = String.format(format, *objects)
    Intrinsics.checkNotNullExpressionValue(result, resultName)
    return result
  }
  /**
   * Returns a synchronized StringBuffer, not a StringBuilder.
   */
  @JvmStatic fun outline79(text: String?) = StringBuffer().append(text)
  @JvmStatic fun outline80(ch: Char) = StringBuilder().append(ch)
  @JvmStatic fun outline81(capacity: Int, first: String?, second: String?, third: String?, fourth: String?) = StringBuilder(capacity).append(first).append(second).append(third).append(fourth)
  @JvmStatic fun builderWith(text: String?) = StringBuilder().append(text)
  @JvmStatic fun outline83(text: String?, ch: Char) = StringBuilder().append(text).append(ch)
  @JvmStatic fun builderWithNumber(prefix: String?, number: Int, suffix: String?) = StringBuilder().append(prefix).append(number).append(suffix)
  @JvmStatic fun outline85(prefix: String?, first: Int, middle: String?, second: Int, suffix: String?) = StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix)
  @JvmStatic fun outline86(first: String?, second: String?) = StringBuilder().append(first).append(second)
  @JvmStatic fun outline87(first: String?, second: String?, third: String?) = StringBuilder().append(first).append(second).append(third)
  /**
   * The builder's full text, including anything it held before, becomes the algorithm value under
   * name; the returned empty builder is meant to start the next registration.
   */
  @JvmStatic fun outline88(builder: StringBuilder, first: String?, second: String?, provider: ConfigurableProvider, name: String): StringBuilder {
    builder.append(first)
    builder.append(second)
    provider.addAlgorithm(name, builder.toString())
    return StringBuilder()
  }
  /**
   * The second string goes into the next returned builder, not into the value registered now.
   */
  @JvmStatic fun outline89(builder: StringBuilder, first: String?, provider: ConfigurableProvider, name: String, second: String?): StringBuilder {
    builder.append(first)
    provider.addAlgorithm(name, builder.toString())
    return StringBuilder().append(second)
  }
  /**
   * Same as the helper above, but registers through the overload that also takes an object
   * identifier.
   */
  @JvmStatic fun outline90(builder: StringBuilder, first: String?, provider: ConfigurableProvider, name: String, identifier: ASN1ObjectIdentifier): StringBuilder {
    builder.append(first)
    provider.addAlgorithm(name, identifier, builder.toString())
    return StringBuilder()
  }
  /**
   * Here the builder text ending in the identifier becomes the key and value is fixed, the reverse
   * of the helpers above.
   */
  @JvmStatic fun outline91(builder: StringBuilder, identifier: ASN1ObjectIdentifier?, provider: ConfigurableProvider, value: String, next: String?): StringBuilder {
    builder.append(identifier)
    provider.addAlgorithm(builder.toString(), value)
    return StringBuilder().append(next)
  }
  /**
   * Both registrations run in argument order before a fresh builder is returned.
   */
  @JvmStatic fun outline92(provider: ConfigurableProvider, firstKey: String, firstValue: String, secondKey: String, secondValue: String): StringBuilder {
    provider.addAlgorithm(firstKey, firstValue)
    provider.addAlgorithm(secondKey, secondValue)
    return StringBuilder()
  }
  @JvmStatic fun outline93(provider: ConfigurableProvider, name: String, identifier: ASN1ObjectIdentifier, value: String, next: String?): StringBuilder {
    provider.addAlgorithm(name, identifier, value)
    return StringBuilder().append(next)
  }
  /**
   * The exception is returned, not thrown, so the caller must throw it; a null group throws
   * NullPointerException first.
   */
  @JvmStatic fun unsupportedAfterNullCheck(group: Group?, groupName: String?): UnsupportedOperationException {
    Intrinsics.checkNotNullParameter(group, groupName)
    return UnsupportedOperationException()
  }
  /**
   * Replaces any list already stored under key, then starts a new list of the given capacity
   * holding item.
   */
  @JvmStatic fun outline95(key: Int, map: HashMap<Int, ArrayList<String?>>, list: ArrayList<String?>, capacity: Int, item: String?): ArrayList<String?> {
    map[key] = list
    return ArrayList<String?>(capacity).apply { add(item) }
  }
  /**
   * item goes into list before value is stored, so if value is the same object as list the stored
   * list already holds item.
   */
  @JvmStatic fun outline96(list: ArrayList<String?>, item: String?, key: Int, map: HashMap<Int, ArrayList<String?>>, value: ArrayList<String?>, capacity: Int): ArrayList<String?> {
    list.add(item)
    map[key] = value
    return ArrayList(capacity)
  }
  /**
   * The returned list is the stored object, so later adds through it are visible in the map;
   * re-putting an existing key keeps that key's original insertion position.
   */
  @JvmStatic fun <T, R> outline97(map: LinkedHashMap<R, T>, key: R): ArrayList<T> {
    val arrayList = ArrayList<T>()
    map[key] = arrayList as T
    return arrayList
  }
  @JvmStatic fun <T, R> outline98(map: MutableMap<R, T>, key: R): ArrayList<T> {
    val arrayList = ArrayList<T>()
    map[key] = arrayList as T
    return arrayList
  }
  /**
   * Reads the column as a Long and hands it to the converter.
   */
  @JvmStatic fun outline99(cursor: Cursor, index: Int, converter: DaoDateTimeConverter) = converter.convertToEntityProperty(cursor.getLong(index))
  @JvmStatic fun outline100(text: EditText, utils: CommonUtils, format: String): Date? = utils.parseDate(text.text.toString(), format)
  /**
   * The function is only null-checked; the iterator comes from the iterable.
   */
  @JvmStatic fun <T, R> outline101(iterable: Iterable<T>?, iterableName: String?, function: Function1<T, R>?, functionName: String?): Iterator<T> {
    Intrinsics.checkNotNullParameter(iterable, iterableName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return iterable!!.iterator()
  }
  @JvmStatic fun <T, R> outline102(sequence: Sequence<T>?, sequenceName: String?, function: Function1<T, R>?, functionName: String?): Iterator<T> {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return sequence!!.iterator()
  }
  /**
   * Wraps all elements gathered so far into one DER sequence appended to target; the returned
   * empty vector collects the next group.
   */
  @JvmStatic fun outline103(vector: ASN1EncodableVector, target: ASN1EncodableVector): ASN1EncodableVector {
    target.add(DERSequence(vector))
    return ASN1EncodableVector()
  }
  /**
   * intern returns one shared instance for equal identifier strings; a malformed identifier makes
   * the constructor throw.
   */
  @JvmStatic fun outline104(oid: String) = ASN1ObjectIdentifier(oid).intern()
  /**
   * Computes element squared plus first plus second in the field.
   */
  @JvmStatic fun outline105(element: ECFieldElement, first: ECFieldElement, second: ECFieldElement): ECFieldElement {
    return element.square().add(first).add(second)
  }
  /**
   * Puts run in order, so with duplicate keys the later put wins; if firstKey equals thirdKey the
   * map keeps thirdValue.
   */
  @JvmStatic fun outline106(firstValue: Int, map: HashMap<String?, Int>, firstKey: String?, secondValue: Int, secondKey: String?, thirdValue: Int, thirdKey: String?, fourthValue: Int, fourthKey: String?) {
    map[firstKey] = firstValue
    map[secondKey] = secondValue
    map[thirdKey] = thirdValue
    map[fourthKey] = fourthValue
  }
  @JvmStatic fun outline107(firstValue: Int, map: HashMap<String?, Int>, firstKey: String?, secondValue: Int, secondKey: String?, thirdValue: Int, thirdKey: String?, fourthValue: Int, fourthKey: String?) {
    map[firstKey] = firstValue
    map[secondKey] = secondValue
    map[thirdKey] = thirdValue
    map[fourthKey] = fourthValue
  }
  /**
   * restore pops the state saved before this call, so a matching earlier save is needed; the new
   * save leaves a saved state for the next call to restore.
   */
  @JvmStatic fun outline108(canvas: Canvas, path: Path, paint: Paint) {
    canvas.drawPath(path, paint)
    canvas.restore()
    canvas.save()
  }
  /**
   * The marker is written before the value, so readers must read in the same order; true is
   * written as 1, and a null value throws only after the marker is already in the parcel.
   */
  @JvmStatic fun outline109(parcel: Parcel, marker: Int, value: Boolean?) {
    parcel.writeInt(marker)
    parcel.writeInt(if (value!!) 1 else 0)
  }
  /**
   * A null value throws after the marker is written.
   */
  @JvmStatic fun outline110(parcel: Parcel, marker: Int, value: Double?) {
    parcel.writeInt(marker)
    parcel.writeDouble(value!!)
  }
  @JvmStatic fun outline111(parcel: Parcel, marker: Int, value: Long?) {
    parcel.writeInt(marker)
    parcel.writeLong(value!!)
  }
  /**
   * Inside apply, this is the message, so the future fails with OperationCanceledException
   * carrying it.
   */
  @JvmStatic fun outline114(message: String?, completer: CallbackToFutureAdapter.Completer<String>) {
    message.apply { completer.setException(CameraControl.OperationCanceledException(this)) }
  }

  /**
   * Checks run in order, so the first null argument is the one reported.
   */
  @JvmStatic fun outline115(first: String?, firstName: String?, second: String?, secondName: String?, third: String?, thirdName: String?) {
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(second, secondName)
    Intrinsics.checkNotNullParameter(third, thirdName)
  }

  /**
   * A null prefix or suffix is concatenated as "null".
   */
  @JvmStatic fun outline116(prefix: String?, suffix: String?, provider: ConfigurableProvider, name: String, identifier: ASN1ObjectIdentifier) {
    provider.addAlgorithm(name, identifier, prefix + suffix)
  }
  /**
   * Looks up the instance for context and saves one boolean through edit and apply.
   */
  @JvmStatic fun outline117(context: String, key: String, value: Boolean) {
    CommonSharedPrefUtils.getInstance(context).edit().putBoolean(key, value).apply()
  }
  /**
   * Returns nothing; the caller's builder is changed in place.
   */
  @JvmStatic fun outline118(builder: StringBuilder, first: String?, separator: Char, last: String?) {
    builder.append(first).append(separator).append(last)
  }
  @JvmStatic fun outline119(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first).append(second).append(third).append(fourth)
  }
  @JvmStatic fun outline120(builder: StringBuilder, first: String?, second: String?, provider: ConfigurableProvider, name: String) {
    builder.append(first).append(second)
    provider.addAlgorithm(name, builder.toString())
  }
  /**
   * Builds one SQL statement from the builder text and runs it at once; errors from the database
   * propagate.
   */
  @JvmStatic fun outline121(builder: StringBuilder, first: String?, second: String?, database: Database) {
    builder.append(first).append(second)
    database.execSQL(builder.toString())
  }
  @JvmStatic fun outline122(builder: StringBuilder, first: String?, provider: ConfigurableProvider, name: String) {
    builder.append(first)
    provider.addAlgorithm(name, builder.toString())
  }
  /**
   * HashSet ignores duplicates, so the set grows by zero to four entries.
   */
  @JvmStatic fun outline123(set: HashSet<String?>, first: String?, second: String?, third: String?, fourth: String?) {
    set.add(first)
    set.add(second)
    set.add(third)
    set.add(fourth)
  }
  /**
   * A null text throws NullPointerException with textMessage; otherwise "HELLO" becomes "hello"
   * and then "Hello" before being added.
   */
  @JvmStatic fun outline124(locale: Locale?, localeName: String?, text: String?, textMessage: String?, lowerLocale: Locale, lowerName: String?, list: ArrayList<String>) {
    Intrinsics.checkNotNullExpressionValue(locale, localeName)
    Objects.requireNonNull(text, textMessage)
    val lower = text!!.lowercase(lowerLocale)
    Intrinsics.checkNotNullExpressionValue(lower, lowerName)
    list.add(lower.capitalize())
  }
  /**
   * The class loader is set before the lookup, which may unparcel the bundle's contents; the
   * bundle keeps this loader afterward.
   */
  @JvmStatic fun containsKeyWithClassLoader(clazz: Class<*>, bundle: Bundle, key: String): Boolean {
    return bundle.apply { classLoader = clazz.classLoader }.containsKey(key)
  }

  /**
   * The whole input must match, so "a+" matches "aaa" but not "aab".
   */
  @JvmStatic fun outline126(pattern: String, input: String): Boolean {
    return Regex(pattern).matches(input)
  }

  /**
   * Compares against the lower-cased text; a null expected gives false.
   */
  @JvmStatic fun outline127(locale: Locale?, localeName: String?, text: String, lowerLocale: Locale, lowerName: String?, expected: String?): Boolean {
    Intrinsics.checkNotNullExpressionValue(locale, localeName)
    val lower = text.lowercase(lowerLocale)
    Intrinsics.checkNotNullExpressionValue(lower, lowerName)
    return expected == lower
  }

}
