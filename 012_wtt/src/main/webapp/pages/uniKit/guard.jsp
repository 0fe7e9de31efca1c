<%@ page contentType="text/html;charset=UTF-8" %>
<%-- The licence guard's refusal page: UnikitInterceptor answers "input" and sets GuardError (or bussinessError). --%>
<html><head><title>Licence check</title></head>
<body>
<h1>Licence check failed</h1>
<p>GuardError: <%= request.getAttribute("GuardError") %></p>
<p>GuardAlarm: <%= request.getAttribute("GuardAlarm") %></p>
<p>bussinessError: <%= request.getAttribute("bussinessError") %></p>
<p><a href="guardInit.action">Licence management</a></p>
</body></html>
