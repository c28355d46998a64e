/*
 * Draws a login form in Compose whose two pages, phone number and email, sit in a horizontal
 * pager. Each page has an optional verification-code row and a password field, and below them are
 * a submit button, a consent row and register and find-password links. LoginScreen owns all input,
 * consent and countdown state and passes values and setter lambdas down to the tab composables,
 * which hold no state of their own. Nothing is sent from here: onSubmit and onSendCode receive the
 * current page's values. The caller reacts by raising shakeTrigger to shake the consent row or
 * countdownTrigger to start the 60-second resend countdown. Switching pages clears the other
 * page's inputs.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalAutofillManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.zIndex
import com.dallafen.novelmatthew.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Password row without its own state: it shows value and reports edits through onValueChange. The
 * ContentType.Password semantics let the autofill service offer and save passwords here. It has no
 * enabled parameter, so it stays editable whatever enabled flag LoginScreen receives.
 */
@Composable
fun CommonPasswordInput(
    value: String,
    onValueChange: (String) -> Unit
) {
    // The divider is drawn above the row, so every block that uses this input is separated from
    // the row before it.
    Column {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 20.dp),
            thickness = 0.5.dp,
            color = colorResource(R.color.color_f1)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = 30.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Transparent container and indicator colors remove the field's own background and
            // underline, so the dividers are the only visible separation between rows.
            TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { contentType = ContentType.Password },
                placeholder = { Text("请输入密码") },
                visualTransformation = PasswordVisualTransformation(),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }
    }

}

/**
 * Verification-code row. enabled and countdown together decide whether the get-code button works,
 * and countdown also chooses the button's label.
 */
@Composable
fun SmsCodeInput(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    countdown: Int,
    onGetCode: () -> Unit
) {
    Column {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 20.dp),
            thickness = 0.5.dp,
            color = colorResource(R.color.color_f1)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = 30.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the text field take the space the TextButton leaves, so the button
            // keeps its natural width at the end of the row.
            TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f),
                placeholder = { Text("请输入验证码") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )

            // 倒计时结束后才能再次获取
            val canGetCode = enabled && countdown == 0
            // The button is clickable only when canGetCode holds. With enabled true and countdown
            // 12 it is disabled and shows the seconds label. With enabled true and countdown 0 it
            // is clickable and drawn in the primary color. With enabled false and countdown 0 it
            // shows the get-code label in gray and ignores taps.
            TextButton(
                onClick = onGetCode,
                enabled = canGetCode
            ) {
                // A negative countdown would fall through to the get-code label but still be
                // disabled, because canGetCode needs exactly 0. LoginScreen's loop stops at 0, so
                // it never passes a negative value.
                if (countdown > 0) {
                    Text("${countdown}s 后重新获取", color = Color.Gray, fontSize = 14.sp)
                } else {
                    Text(
                        "点击获取验证码",
                        color = if (canGetCode) colorResource(R.color.colorPrimary) else Color.Gray,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }

}

/**
 * Display only: it has no click handling, so the parent must toggle checked. Color.Unspecified
 * keeps the drawable's own colors instead of tinting them.
 */
@Composable
fun CustomCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier
) {
    // The drawable is the only thing that changes with checked; the size is fixed at 18 dp on top
    // of any modifier the caller supplies.
    Icon(
        painter = painterResource(if (checked) R.drawable.icon_checkbox else R.drawable.icon_no_checkbox),
        contentDescription = "Checkbox",
        modifier = modifier.size(18.dp),
        tint = Color.Unspecified
    )
}

/**
 * Email page: an email row, then the code row when showSmsCode is true, then the password block.
 * enabled gates only the email field. isGetCodeEnabled gates only the get-code button.
 */
@Composable
fun EmailLoginTab(
    showSmsCode: Boolean,
    email: String,
    onEmailChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    smsCode: String,
    onSmsCodeChange: (String) -> Unit,
    isGetCodeEnabled: Boolean,
    countdown: Int,
    onGetCode: () -> Unit,
    enabled: Boolean
) {
    Column {
        // Unlike the rows below it, this first row draws no divider above it, so the page starts
        // flush under the tabs.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(start = 30.dp, end = 30.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The IME Next action moves focus down to the next field, which is the code field when
            // shown and the password field otherwise.
            val focusManager = LocalFocusManager.current
            // singleLine keeps Enter from inserting a newline, so the Next action can move focus
            // instead.
            TextField(
                value = email,
                onValueChange = onEmailChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { contentType = ContentType.EmailAddress },
                enabled = enabled,
                placeholder = { Text("请输入邮箱") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }

        // The code row goes between the email and the password. Its enabled argument is
        // isGetCodeEnabled, which controls the get-code button but not typing in the code field.
        if (showSmsCode) {
            SmsCodeInput(
                value = smsCode,
                onValueChange = onSmsCodeChange,
                enabled = isGetCodeEnabled,
                countdown = countdown,
                onGetCode = onGetCode
            )
        }

        CommonPasswordInput(
            value = password,
            onValueChange = onPasswordChange
        )
    }
}

/**
 * Phone page, built like the email page with a country-code button in front of the number field.
 * The code parameters have defaults, so a caller that never shows the code row can leave them out.
 */
@Composable
fun PhoneLoginTab(
    countryCode: String,
    onCountryCodeClick: () -> Unit,
    phoneNumber: String,
    onPhoneNumberChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    showSmsCode: Boolean = false,
    smsCode: String = "",
    onSmsCodeChange: (String) -> Unit = {},
    isGetCodeEnabled: Boolean,
    countdown: Int,
    onGetCode: () -> Unit = {},
    enabled: Boolean
) {
    Column {
        // The start padding is 20 dp instead of 30 dp because the TextButton brings its own inner
        // padding before the country code.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(start = 20.dp, end = 30.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button only reports a tap. The shown countryCode always comes from the caller,
            // so a newly picked code has to come back through this parameter.
            TextButton(
                onClick = onCountryCodeClick
            ) {
                Text(countryCode, color = colorResource(R.color.colorPrimary),
                    fontSize = 16.sp)
                Icon(painter = painterResource(R.drawable.quhaojt), contentDescription = "下拉",
                    modifier = Modifier.padding(start = 5.dp),
                    tint = colorResource(R.color.colorPrimary))
            }
            val focusManager = LocalFocusManager.current
            // weight(1f) gives the number field whatever width the country-code button leaves.
            // KeyboardType.Phone brings up a dial-style keyboard, and Next moves focus down to the
            // code or password field.
            TextField(
                value = phoneNumber,
                onValueChange = onPhoneNumberChange,
                modifier = Modifier.weight(1f).semantics {
                    contentType = ContentType.PhoneNumber
                },
                enabled = enabled,
                placeholder = { Text("请输入手机号") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }

        // Same insertion point as on the email page, so both pages stack their rows in the same
        // order and height.
        if (showSmsCode) {
            SmsCodeInput(
                value = smsCode,
                onValueChange = onSmsCodeChange,
                enabled = isGetCodeEnabled,
                countdown = countdown,
                onGetCode = onGetCode
            )
        }

        CommonPasswordInput(value = password, onValueChange = onPasswordChange)
    }
}

/**
 * Consent row. Tapping anywhere on it toggles agreement through onCheckedChange, and the two link
 * texts open the agreement and the policy. Each new positive shakeAnimationTrigger shakes the row
 * sideways.
 */
@Composable
fun PolicyRequest(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onUserAgreement: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    shakeAnimationTrigger: Int
) {
    // The animated value is read below as an x offset in dp, so each animation frame moves the
    // whole row.
    val offsetX = remember { Animatable(0f) }

    // 未勾选时抖动提示
    LaunchedEffect(shakeAnimationTrigger) {
        // The effect runs again only when the trigger value changes, and 0 means no shake. The
        // first composition with 0 stays still, and passing the same number again does nothing, so
        // callers must keep incrementing it.
        if (shakeAnimationTrigger > 0) {
            offsetX.animateTo(
                targetValue = 0f,
                animationSpec = keyframes {
                    // The row alternates between -10 and +10 every 100 ms from 100 to 800 ms and
                    // is back at 0 by 900 ms. The target of 0 leaves it there when the 1000 ms
                    // animation ends.
                    durationMillis = 1000
                    -10f at 100
                    10f at 200
                    -10f at 300
                    10f at 400
                    -10f at 500
                    10f at 600
                    -10f at 700
                    10f at 800
                    0f at 900
                }
            )
        }
    }

    // The offset comes before clickable, so the shaking row moves with its touch area. The null
    // indication shows no ripple when the row is tapped.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp)
            .offset(x = offsetX.value.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Passes the flipped value; the checked state is owned by the caller and comes
                // back through isChecked.
                onCheckedChange(!isChecked)
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CustomCheckbox(checked = isChecked)
        Spacer(Modifier.width(5.dp))
        Text("我已阅读并同意", color = colorResource(R.color.a2a9b2),
            fontSize = 11.sp)
        // This inner clickable handles taps on the link text itself, so a tap here opens the
        // agreement instead of reaching the row's toggle.
        Text("《用户协议》", color = colorResource(R.color.colorPrimary),
            fontSize = 11.sp,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onUserAgreement
            )
        )
        Text("及", color = colorResource(R.color.a2a9b2),
            fontSize = 11.sp)
        // Same handling as the agreement link: a tap here calls onPrivacyPolicy and does not
        // toggle consent.
        Text("《隐私政策》", color = colorResource(R.color.colorPrimary),
            fontSize = 11.sp,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onPrivacyPolicy
            )
        )
    }
}

/**
 * Whole login screen. onSubmit receives isEmail, the email, the phone number, the current page's
 * password, the current page's code and the consent flag. onSendCode receives isEmail and the
 * email or phone number. The caller's buttonEnabled alone decides whether submit can be pressed;
 * consent is only passed along.
 */
@Composable
fun LoginScreen(
    countryCode: String,
    title: String,
    buttonText: String,
    buttonEnabled: Boolean,
    showSmsCode: Boolean,
    showRegister: Boolean,
    showPolicy: Boolean,
    shakeTrigger: Int,
    countdownTrigger: Int = 0,
    showTabs: Boolean = true,
    initialPage: Int = 0,
    initialPhoneNumber: String? = null,
    initialEmail: String? = null,
    enabled: Boolean = true,
    onBack: () -> Unit,
    onSubmit: (Boolean, String, String, String, String, Boolean) -> Unit,
    onSendCode: (Boolean, String) -> Unit = { _, _ -> },
    onCountryCode: () -> Unit = {},
    onAgreement: () -> Unit = {},
    onPrivacy: () -> Unit = {},
    onRegister: () -> Unit = {},
    onFindPassword: () -> Unit = {}
) {
    // The list order fixes the page indices used throughout: 0 is the phone page and 1 is the
    // email page.
    val tabs = listOf("手机号", "邮箱")
    // The page count comes from tabs, so there are 2 pages and initialPage should be 0 or 1.
    val pagerState = rememberPagerState(initialPage = initialPage) { tabs.size }
    val coroutineScope = rememberCoroutineScope()

    // remember seeds these values only on the first composition. A later change to
    // initialPhoneNumber or initialEmail is not picked up.
    var phoneNumberState by remember { mutableStateOf(initialPhoneNumber ?: "") }
    var emailState by remember { mutableStateOf(initialEmail ?: "") }
    // Each page keeps its own password and code, so typing on one page never fills the other
    // page's fields.
    var phonePasswordState by remember { mutableStateOf("") }
    var emailPasswordState by remember { mutableStateOf("") }
    var phoneSmsState by remember { mutableStateOf("") }
    var emailSmsState by remember { mutableStateOf("") }
    var agreedState by remember { mutableStateOf(false) }
    // Worked out by the effect below from the current page's input; it only decides whether the
    // get-code button can be pressed.
    var getCodeEnabled by remember { mutableStateOf(false) }
    // Seconds left before a code can be requested again. Both pages share it, so switching pages
    // neither resets nor restarts the countdown.
    var countdown by remember { mutableStateOf(0) }

    // 监听页面变化，清空输入框
    LaunchedEffect(pagerState.currentPage) {
        // This also runs on the first composition. Starting on page 0 clears the email fields,
        // including a seeded initialEmail. Starting on page 1 clears a seeded initialPhoneNumber.
        if (pagerState.currentPage == 0) {
            emailState = ""
            emailPasswordState = ""
            emailSmsState = ""
        } else {
            phoneNumberState = ""
            phonePasswordState = ""
            phoneSmsState = ""
        }
    }

    //监听手机号和邮箱，更新getCodeEnabled
    LaunchedEffect(phoneNumberState, emailState, pagerState.currentPage) {
        getCodeEnabled = if (pagerState.currentPage == 1) {
            emailState.length > 5 && emailState.contains("@")
        } else {
            phoneNumberState.length > 4
        }

    }

    // Starts the countdown at 60 only when the trigger changes to a positive value while the code
    // row is shown. The initial 0 and a repeat of the same number do nothing.
    LaunchedEffect(countdownTrigger) {
        if (countdownTrigger > 0 && showSmsCode) {
            countdown = 60
        }
    }
    // The key is the Boolean countdown > 0, so the effect restarts when it flips, not on every
    // tick. From 60 the loop subtracts 1 about every second until it reaches 0. A new trigger
    // during a countdown sets 60 again, and the running loop simply continues from there.
    LaunchedEffect(countdown > 0) {
        while (countdown > 0) {
            delay(1000)
            countdown--
        }
    }


    // The whole screen scrolls vertically, so the form stays reachable when the keyboard or a
    // small screen leaves too little height.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .verticalScroll(rememberScrollState())) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, end = 20.dp)) {
            // Aligned to the top end of a full-width Box, so the back button sits in the top-right
            // corner with 20 dp from the top and end edges.
            IconButton(
                onClick = onBack,
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Icon(painter = painterResource(R.drawable.icon_reg), contentDescription = null)
            }
        }
        Text(text = title, modifier = Modifier.padding(start = 30.dp, top = 45.dp),
            color = colorResource(R.color.text_33), fontSize = 23.sp)
        Spacer(modifier = Modifier.height(25.dp))

        // With showTabs false only the tab row is hidden. The pager below still reacts to swipes
        // and still switches pages.
        if (showTabs) {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.padding(horizontal = 30.dp),
                containerColor = Color.Transparent,
                contentColor = MaterialTheme.colorScheme.primary,
                indicator = { tabPositions ->
                    Box(
                        modifier = with(TabRowDefaults) {
                            // The indicator is a pill placed at the current page's tab.
                            // zIndex(-1f) draws it behind the tab text, and the 4 dp padding plus
                            // 50% corner radius make it a rounded pill inside the tab.
                            Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        }
                            .fillMaxHeight()
                            .padding(4.dp)
                            .background(colorResource(R.color.colorPrimary), RoundedCornerShape(50))
                            .zIndex(-1f)
                    )
                },
                divider = {}
            ) {
                tabs.forEachIndexed { index, title ->
                    val selected = pagerState.currentPage == index
                    Tab(
                        selected = selected,
                        onClick = {
                            coroutineScope.launch {
                                // animateScrollToPage suspends, so it runs in the remembered
                                // scope. The resulting change of currentPage then fires the
                                // clearing effect above.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        text = {
                            Text(
                                title,
                                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    )
                }
            }
        }

        // The fixed heights fit the stacked rows: a 60 dp input row plus a password block of a 0.5
        // dp divider and a 60 dp row. The code row adds another 60.5 dp.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().height(if (showSmsCode) 181.5.dp else 121.dp)
        ) { page ->
            when (page) {
                // Get-code on this page reports false with the phone number typed so far.
                0 -> {
                    // 手机号登录
                    PhoneLoginTab(
                        countryCode = countryCode,
                        onCountryCodeClick = onCountryCode,
                        phoneNumber = phoneNumberState,
                        onPhoneNumberChange = { phoneNumberState = it },
                        password = phonePasswordState,
                        onPasswordChange = { phonePasswordState = it },
                        showSmsCode = showSmsCode,
                        smsCode = phoneSmsState,
                        onSmsCodeChange = { phoneSmsState = it },
                        isGetCodeEnabled = getCodeEnabled,
                        countdown = countdown,
                        onGetCode = { onSendCode(false, phoneNumberState) },
                        enabled = enabled
                    )
                }
                // Get-code on this page reports true with the email typed so far.
                1 -> {
                    // 邮箱登录
                    EmailLoginTab(
                        showSmsCode = showSmsCode,
                        email = emailState,
                        onEmailChange = { emailState = it },
                        password = emailPasswordState,
                        onPasswordChange = { emailPasswordState = it },
                        smsCode = emailSmsState,
                        onSmsCodeChange = { emailSmsState = it },
                        isGetCodeEnabled = getCodeEnabled,
                        countdown = countdown,
                        onGetCode = { onSendCode(true, emailState) },
                        enabled = enabled
                    )
                }
            }
        }

        HorizontalDivider(modifier = Modifier.padding(horizontal = 20.dp),
            thickness = 0.5.dp, color = colorResource(R.color.color_f1))

        val autofillManager = LocalAutofillManager.current
        // Both emailState and phoneNumberState are passed whatever the page, and the page-change
        // effect has already cleared the other page's value. commit() asks the autofill service to
        // save what was entered; with no autofill manager the ?. skips it.
        Button(
            onClick = {
                val isEmail = pagerState.currentPage == 1
                val password = if (isEmail) emailPasswordState else phonePasswordState
                val smsCode = if (isEmail) emailSmsState else phoneSmsState

                autofillManager?.commit()

                onSubmit(isEmail, emailState, phoneNumberState,
                    password, smsCode, agreedState)
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp, vertical = 15.dp).height(45.dp),
            enabled = buttonEnabled,
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorPrimary))
        ) {
            Text(buttonText, color = Color.White, fontSize = 15.sp)
        }


        // When the consent row is hidden, agreedState stays false and is still passed to onSubmit.
        if (showPolicy) {
            PolicyRequest(
                isChecked = agreedState,
                onCheckedChange = { agreedState = it },
                onUserAgreement = onAgreement,
                onPrivacyPolicy = onPrivacy,
                shakeAnimationTrigger = shakeTrigger
            )
        }
        Spacer(modifier = Modifier.weight(1f))

        // Footer with the register and find-password entries, shown only when showRegister is
        // true.
        if (showRegister) {
            Column(modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally) {
                // The text sits between two 60 dp divider lines, which together act as a centered
                // heading for the two entries below.
                Row(horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    HorizontalDivider(modifier = Modifier.width(60.dp), thickness = 1.dp,
                        color = colorResource(R.color.color_f1))
                    Text("还没有账号?密码忘记了?",
                        modifier = Modifier.padding(horizontal = 20.dp), color = colorResource(R.color.a2a9b2),
                        fontSize = 12.sp)
                    HorizontalDivider(modifier = Modifier.width(60.dp), thickness = 1.dp,
                        color = colorResource(R.color.color_f1))
                }
                // SpaceEvenly spreads the two entries across the full width. The 50 dp bottom
                // padding keeps them clear of the screen's lower edge.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 25.dp, bottom = 50.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // 立即注册
                    Column(
                        modifier = Modifier.clickable(onClick = onRegister),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each entry is a column of icon, spacer and label, and the column's
                        // clickable makes the whole stack one tap target for onRegister.
                        Image(
                            painter = painterResource(R.drawable.icon_reg),
                            contentDescription = "Register",
                            modifier = Modifier.size(50.dp)
                        )
                        Spacer( modifier = Modifier.height(10.dp))
                        Text("立即注册", color = colorResource(R.color.text_99), fontSize = 13.sp)
                    }

                    // 找回密码
                    Column(
                        modifier = Modifier.clickable(onClick = onFindPassword),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Same layout as the register entry; a tap anywhere on this column calls
                        // onFindPassword.
                        Image(
                            painter = painterResource(R.drawable.icon_find_pwd),
                            contentDescription = "Find Password",
                            modifier = Modifier.size(50.dp)
                        )
                        Spacer( modifier = Modifier.height(10.dp))
                        Text("找回密码", color = colorResource(R.color.text_99), fontSize = 13.sp)
                    }
                }
            }
        }

    }

}
